/*
 * Defers module energy costs on the server. While a module tick is running, each useEnergy call is
 * answered from the stack's stored energy minus what is already reserved. The accepted amount is
 * added to a per-stack pending total instead of being extracted. At the start of a later tick,
 * once at least 20 game ticks have passed since the stack's last flush, the whole total is
 * extracted in one call. A thread-local depth counter, raised at the head of tick and lowered at
 * its return, tells useEnergy whether it is inside a tick; outside one, and on the client, the
 * original method runs.
 */
package com.calbefen.mekanismoptimizer.mixin;

import java.util.Map;
import java.util.WeakHashMap;

import com.calbefen.mekanismoptimizer.runtime.OptimizerRuntime;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.gear.IModuleContainer;
import mekanism.common.util.StorageUtils;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = mekanism.common.content.gear.Module.class, remap = false)
public abstract class ModuleEnergyBatchMixin {

    private static final ThreadLocal<Integer> MAO_TICK_DEPTH = ThreadLocal.withInitial(() -> 0);
    private static final Map<ItemStack, Long> MAO_PENDING = new WeakHashMap<>();
    private static final Map<ItemStack, Long> MAO_LAST_FLUSH = new WeakHashMap<>();

    // Flushes the deferred energy at most once every 20 game ticks and marks that a module tick is running.
    @Inject(method = "tick", at = @At("HEAD"))
    private void mao$beginTick(IModuleContainer container, ItemStack stack, Player player, CallbackInfo ci) {
        if (!OptimizerRuntime.isRuntimeActive()) {
            return;
        }
        if (player.level().isClientSide()) {
            return;
        }
        long now = player.level().getGameTime();
        // A stack seen for the first time gets now as its last flush, so it waits a full 20 ticks
        // before its first flush; for example, if it is first seen at 100, it flushes at 120 or
        // later.
        long last = MAO_LAST_FLUSH.getOrDefault(stack, now);
        MAO_LAST_FLUSH.putIfAbsent(stack, now);
        if (now - last >= 20L) {
            mao$flush(stack);
            MAO_LAST_FLUSH.put(stack, now);
        }
        MAO_TICK_DEPTH.set(MAO_TICK_DEPTH.get() + 1);
    }

    @Inject(method = "tick", at = @At("RETURN"))
    private void mao$endTick(IModuleContainer container, ItemStack stack, Player player, CallbackInfo ci) {
        if (player.level().isClientSide()) {
            return;
        }
        // Clamping at zero keeps a return without a matching head increment, such as one where the
        // runtime was inactive at the head, from driving the count negative.
        MAO_TICK_DEPTH.set(Math.max(0, MAO_TICK_DEPTH.get() - 1));
    }

    // During a module tick, energy use is only reserved here and extracted later by mao$flush.
    @Inject(method = "useEnergy(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;JZ)J", at = @At("HEAD"), cancellable = true)
    private void mao$batchContinuousEnergy(LivingEntity wearer, ItemStack stack, long energy, boolean freeCreative, CallbackInfoReturnable<Long> cir) {
        if (energy <= 0L || wearer.level().isClientSide() || MAO_TICK_DEPTH.get() <= 0) {
            return;
        }
        if (freeCreative && wearer instanceof Player player && player.isCreative()) {
            cir.setReturnValue(0L);
            return;
        }

        IEnergyContainer energyContainer = StorageUtils.getEnergyContainer(stack, 0);
        if (energyContainer == null) {
            return;
        }

        long pending = MAO_PENDING.getOrDefault(stack, 0L);
        // Energy already reserved counts as spent: with 1000 stored and 800 pending, only 200 is
        // available, so a request for 500 returns 200.
        long available = Math.max(0L, energyContainer.getEnergy() - pending);
        long accepted = Math.min(energy, available);
        if (accepted > 0L) {
            MAO_PENDING.put(stack, pending + accepted);
        }
        cir.setReturnValue(accepted);
    }

    private static void mao$flush(ItemStack stack) {
        // Removing first clears the reservation even when the stack has no energy container.
        Long pending = MAO_PENDING.remove(stack);
        if (pending == null || pending <= 0L) {
            return;
        }
        IEnergyContainer energyContainer = StorageUtils.getEnergyContainer(stack, 0);
        if (energyContainer != null) {
            energyContainer.extract(pending, Action.EXECUTE, AutomationType.MANUAL);
        }
    }
}
