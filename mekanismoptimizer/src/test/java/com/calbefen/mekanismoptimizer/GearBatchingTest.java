/*
 * Checks how OptimizerRuntime's gate changes gear drain, using StandInServer.run, which returns
 * jetpack hydrogen, suit hydrogen and suit energy left. With the gate closed, one tick at thrust
 * 2.5 takes 1 hydrogen, ceil(2.5) = 3 hydrogen and 100 energy, leaving 999, 997 and 9900. With the
 * gate open, nothing drains for 19 ticks, fuel drains as 20 and 60 on the twentieth, and 2000
 * energy goes by the twenty-first.
 */
package com.calbefen.mekanismoptimizer;

import static org.junit.jupiter.api.Assertions.*;

import com.calbefen.mekanismoptimizer.runtime.OptimizerRuntime;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.*;

import org.junit.jupiter.api.*;

import standin.StandInServer;

// The stand-in loader runs as agent: the mod is loaded and the stand-ins are woven.
class GearBatchingTest {
    private static void start() {
        NeoForge.EVENT_BUS.post(new ServerStartedEvent());
    }

    /**
     * Runs after every test, so the gate is closed again and OptimizerRuntime state does not carry
     * into the next test.
     */
    @AfterEach
    void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    @Test
    void loadedModOpensGateOnStartAndClosedGateRunsEachOriginal() {
        assertFalse(OptimizerRuntime.isRuntimeActive());
        start();
        assertTrue(OptimizerRuntime.isRuntimeActive());
        stop();
        assertFalse(OptimizerRuntime.isRuntimeActive());
        assertArrayEquals(new long[] {999L, 997L, 9900L}, StandInServer.run(1, 2.5F, 100L));
    }

    @Test
    void jetpackAndSuitFuelDrainOnTheTwentiethUse() {
        start();
        assertArrayEquals(new long[] {1000L, 1000L, 10000L}, StandInServer.run(19, 2.5F, 100L));
        assertArrayEquals(new long[] {980L, 940L, 10000L}, StandInServer.run(20, 2.5F, 100L));
    }

    @Test
    void moduleEnergyIsDrawnTwentyTicksAfterTheFirst() {
        start();
        assertArrayEquals(new long[] {980L, 940L, 8000L}, StandInServer.run(21, 2.5F, 100L));
    }
}
