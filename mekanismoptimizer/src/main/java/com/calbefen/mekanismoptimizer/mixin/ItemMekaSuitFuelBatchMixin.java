/*
 * While the optimizer runtime is active and the stack has an enabled jetpack unit module, replaces
 * each MekaSuit jetpack fuel use with batching. Every call adds its rounded-up thrust cost to a
 * per-stack pending total and bumps a per-stack call count. The twentieth call clears both and
 * extracts the whole total as hydrogen. Without the runtime or the module, the original method
 * runs.
 */
package com.calbefen.mekanismoptimizer.mixin;

import java.util.Map;
import java.util.WeakHashMap;

import com.calbefen.mekanismoptimizer.runtime.OptimizerRuntime;

import mekanism.api.Action;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.gear.IModule;
import mekanism.api.gear.IModuleHelper;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.content.gear.mekasuit.ModuleJetpackUnit;
import mekanism.common.item.gear.ItemMekaSuitArmor;
import mekanism.common.registries.MekanismChemicals;
import mekanism.common.registries.MekanismModules;

import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ItemMekaSuitArmor.class, remap = false)
public abstract class ItemMekaSuitFuelBatchMixin {

    /**
     * Hydrogen owed by each stack since its last drain, kept in step with MAO_CALLS.
     */
    private static final Map<ItemStack, Long> MAO_PENDING = new WeakHashMap<>();
    private static final Map<ItemStack, Integer> MAO_CALLS = new WeakHashMap<>();

    // Accumulates the thrust-scaled fuel cost per stack and drains it once every 20 calls.
    @Inject(method = "useJetpackFuel", at = @At("HEAD"), cancellable = true)
    private void mao$batchMekaSuitFuel(ItemStack stack, CallbackInfo ci) {
        if (!OptimizerRuntime.isRuntimeActive()) {
            return;
        }
        IModule<ModuleJetpackUnit> module = IModuleHelper.INSTANCE.getIfEnabled(stack, MekanismModules.JETPACK_UNIT);
        if (module == null) {
            return;
        }

        // Rounds the thrust multiplier up, so a multiplier of 1.5 costs 2 per call and twenty such
        // calls drain 40.
        long amount = Mth.ceil(module.getCustomInstance().getThrustMultiplier());
        MAO_PENDING.put(stack, MAO_PENDING.getOrDefault(stack, 0L) + amount);

        int calls = MAO_CALLS.getOrDefault(stack, 0) + 1;
        if (calls < 20) {
            MAO_CALLS.put(stack, calls);
        } else {
            MAO_CALLS.remove(stack);
            // The entry was written earlier in this same call, so unboxing here never sees null.
            long pending = MAO_PENDING.remove(stack);
            IChemicalHandler handler = Capabilities.CHEMICAL.getCapability(stack);
            if (handler != null && pending > 0) {
                handler.extractChemical(MekanismChemicals.HYDROGEN.asStack(pending), Action.EXECUTE);
            }
        }
        ci.cancel();
    }
}
