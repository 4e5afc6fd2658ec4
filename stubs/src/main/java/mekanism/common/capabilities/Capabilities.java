// Stand-in for Mekanism's capabilities.
package mekanism.common.capabilities;

import mekanism.api.chemical.IChemicalHandler;

import net.minecraft.world.item.ItemStack;

public enum Capabilities {
    CHEMICAL;

    public IChemicalHandler getCapability(ItemStack stack) {
        // The action is ignored; extraction always executes.
        return (amount, action) -> stack.hydrogen -= Math.min(amount, stack.hydrogen);
    }
}
