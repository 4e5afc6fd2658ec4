// Stand-in for Mekanism's capabilities.
package mekanism.common.capabilities;

import mekanism.api.chemical.IChemicalHandler;

import net.minecraft.world.item.ItemStack;

public enum Capabilities {
    CHEMICAL;

    public IChemicalHandler getCapability(ItemStack stack) {
        return (chemical, action) -> stack.hydrogen -= Math.min(chemical, stack.hydrogen);
    }
}
