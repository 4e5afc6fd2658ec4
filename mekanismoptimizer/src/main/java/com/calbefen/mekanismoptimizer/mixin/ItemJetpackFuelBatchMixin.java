/*
 * While the optimizer runtime is active, replaces each jetpack fuel use with a per-stack call
 * count: the first nineteen calls only increment it, and the twentieth clears it and extracts
 * twenty hydrogen at once through the stack's chemical capability. When the runtime is inactive
 * the original method runs unchanged.
 */
package com.calbefen.mekanismoptimizer.mixin;

import java.util.Map;
import java.util.WeakHashMap;

import com.calbefen.mekanismoptimizer.runtime.OptimizerRuntime;

import mekanism.api.Action;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.item.gear.ItemJetpack;
import mekanism.common.registries.MekanismChemicals;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ItemJetpack.class, remap = false)
public abstract class ItemJetpackFuelBatchMixin {

    /**
     * Keyed by identity (ItemStack keeps Object's equals), so equal but distinct stacks keep separate counts.
     */
    private static final Map<ItemStack, Integer> MAO_CALLS = new WeakHashMap<>();

    // Counts fuel uses per stack and drains the accumulated hydrogen once every 20 calls.
    @Inject(method = "useJetpackFuel", at = @At("HEAD"), cancellable = true)
    private void mao$batchJetpackFuel(ItemStack stack, CallbackInfo ci) {
        if (!OptimizerRuntime.isRuntimeActive()) {
            return;
        }
        // An untracked stack counts from 0, so its first call records 1 and its twentieth takes
        // the drain branch.
        int calls = MAO_CALLS.getOrDefault(stack, 0) + 1;
        if (calls < 20) {
            MAO_CALLS.put(stack, calls);
        } else {
            MAO_CALLS.remove(stack);
            IChemicalHandler handler = Capabilities.CHEMICAL.getCapability(stack);
            if (handler != null) {
                handler.extractChemical(MekanismChemicals.HYDROGEN.asStack(20L), Action.EXECUTE);
            }
        }
        // Cancelling in both branches keeps the original per-call fuel code from running.
        ci.cancel();
    }
}
