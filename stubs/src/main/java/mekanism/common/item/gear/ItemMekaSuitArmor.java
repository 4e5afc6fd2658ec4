// Stand-in for Mekanism's suit armour item.
package mekanism.common.item.gear;

import mekanism.api.Action;
import mekanism.api.gear.*;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.content.gear.mekasuit.ModuleJetpackUnit;
import mekanism.common.registries.*;

import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class ItemMekaSuitArmor {
    public void useJetpackFuel(ItemStack stack) {
        IModule<ModuleJetpackUnit> module = IModuleHelper.INSTANCE.getIfEnabled(stack, MekanismModules.JETPACK_UNIT);
        if (module != null) {
            long amount = Mth.ceil(module.getCustomInstance().getThrustMultiplier());
            // This stub's handler is never null, so only the module is checked.
            Capabilities.CHEMICAL.getCapability(stack).extractChemical(MekanismChemicals.HYDROGEN.asStack(amount), Action.EXECUTE);
        }
    }
}
