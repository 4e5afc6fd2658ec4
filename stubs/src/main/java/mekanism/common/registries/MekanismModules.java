// Stand-in for Mekanism's module registry.
package mekanism.common.registries;

import mekanism.common.content.gear.mekasuit.ModuleJetpackUnit;

public final class MekanismModules {
    public static final Class<ModuleJetpackUnit> JETPACK_UNIT = ModuleJetpackUnit.class;
}
