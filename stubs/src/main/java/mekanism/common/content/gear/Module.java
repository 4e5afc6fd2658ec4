// Stand-in for Mekanism's installed module.
package mekanism.common.content.gear;

import mekanism.api.*;
import mekanism.api.gear.*;
import mekanism.common.util.StorageUtils;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Module<T> implements IModule<T> {
    private final T customInstance;
    private final long energyPerTick;

    public Module(T customInstance, long energyPerTick) {
        this.customInstance = customInstance;
        this.energyPerTick = energyPerTick;
    }

    public T getCustomInstance() {
        return customInstance;
    }

    public void tick(IModuleContainer container, ItemStack stack, Player player) {
        // Here each tick draws energyPerTick itself; Mekanism's tick hands off to the custom
        // module.
        useEnergy(player, stack, energyPerTick, true);
    }

    public long useEnergy(LivingEntity wearer, ItemStack stack, long energy, boolean freeCreative) {
        if (energy <= 0L || freeCreative && wearer instanceof Player player && player.isCreative()) {
            return 0L;
        }
        // Container 0 is never null in this stub, so no check is made.
        return StorageUtils.getEnergyContainer(stack, 0).extract(energy, Action.EXECUTE, AutomationType.MANUAL);
    }
}
