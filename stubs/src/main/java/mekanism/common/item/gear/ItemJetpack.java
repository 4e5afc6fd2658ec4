// Stand-in for Mekanism's jetpack item.
package mekanism.common.item.gear;

import mekanism.api.Action;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.registries.MekanismChemicals;

import net.minecraft.world.item.ItemStack;

public class ItemJetpack {
    public void useJetpackFuel(ItemStack stack) {
        // This stub's handler is never null.
        Capabilities.CHEMICAL.getCapability(stack).extractChemical(MekanismChemicals.HYDROGEN.asStack(1L), Action.EXECUTE);
    }
}
