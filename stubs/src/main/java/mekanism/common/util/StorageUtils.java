// Stand-in for Mekanism's storage helpers.
package mekanism.common.util;

import mekanism.api.*;
import mekanism.api.energy.IEnergyContainer;

import net.minecraft.world.item.ItemStack;

public final class StorageUtils {
    /**
     * Ignores the index and never returns null; it wraps stack.energy.
     */
    public static IEnergyContainer getEnergyContainer(ItemStack stack, int container) {
        return new IEnergyContainer() {
            public long getEnergy() {
                return stack.energy;
            }

            public long extract(long amount, Action action, AutomationType automationType) {
                long drawn = Math.min(amount, stack.energy);
                stack.energy -= drawn;
                return drawn;
            }
        };
    }
}
