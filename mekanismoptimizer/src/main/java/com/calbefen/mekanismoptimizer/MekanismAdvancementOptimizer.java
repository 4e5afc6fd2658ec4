/*
 * Registers the mod and ties the shared OptimizerRuntime flag to the server lifecycle: the flag is
 * cleared at construction, set once the server has finished starting, and cleared again after it
 * stops.
 */
package com.calbefen.mekanismoptimizer;

import com.mojang.logging.LogUtils;
import com.calbefen.mekanismoptimizer.runtime.OptimizerRuntime;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

import org.slf4j.Logger;

@Mod(MekanismAdvancementOptimizer.MOD_ID)
public final class MekanismAdvancementOptimizer {
    public static final String MOD_ID = "mekanism_advancement_optimizer";
    private static final Logger LOGGER = LogUtils.getLogger();

    public MekanismAdvancementOptimizer() {
        // Clears the flag before registering, so nothing reads it as active while mods load and
        // before any server has started.
        OptimizerRuntime.disable();
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        OptimizerRuntime.enable();
        LOGGER.info("Mekanism Gear Optimizer runtime gate enabled; startup and advancement loading are complete.");
    }

    @SubscribeEvent
    public void onServerStopped(ServerStoppedEvent event) {
        OptimizerRuntime.disable();
    }
}
