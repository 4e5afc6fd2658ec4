package com.calbefen.mekanismoptimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calbefen.mekanismoptimizer.runtime.OptimizerRuntime;

import mekanism.common.content.gear.Module;
import mekanism.common.content.gear.mekasuit.ModuleJetpackUnit;
import mekanism.common.item.gear.*;
import mekanism.common.registries.MekanismModules;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.*;

import org.junit.jupiter.api.*;

// The stand-in loader runs as agent: the mod is loaded and the stand-ins are woven.
class GearBatchingTest {
    private final Level level = new Level(false);
    private final Player player = new Player(level, false);
    private final ItemStack stack = new ItemStack();
    private long reported;

    private final Module<ModuleJetpackUnit> module = new Module<>(new ModuleJetpackUnit(2.5F), 100L) {
        public long useEnergy(LivingEntity wearer, ItemStack stack, long energy, boolean freeCreative) {
            return reported = super.useEnergy(wearer, stack, energy, freeCreative);
        }
    };

    GearBatchingTest() {
        stack.hydrogen = stack.energy = 1000L;
        stack.modules.put(MekanismModules.JETPACK_UNIT, module);
    }

    private static void start() {
        NeoForge.EVENT_BUS.post(new ServerStartedEvent());
    }

    @AfterEach
    void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    @Test
    void loadedModOpensGateOnStartAndClosedGateRunsEachOriginal() {
        assertEquals(false, OptimizerRuntime.isRuntimeActive());
        start();
        assertEquals(true, OptimizerRuntime.isRuntimeActive());
        stop();
        assertEquals(false, OptimizerRuntime.isRuntimeActive());
        new ItemJetpack().useJetpackFuel(stack);
        new ItemMekaSuitArmor().useJetpackFuel(stack);
        module.tick(null, stack, player);
        assertEquals(996L, stack.hydrogen);
        assertEquals(900L, stack.energy);
    }

    @Test
    void jetpackBurnsTwentyAndSuitSixtyOnTheTwentiethUse() {
        start();
        for (int use = 1; use <= 20; use++) {
            new ItemJetpack().useJetpackFuel(stack);
            new ItemMekaSuitArmor().useJetpackFuel(stack);
            assertEquals(use < 20 ? 1000L : 920L, stack.hydrogen);
        }
    }

    @Test
    void moduleEnergyIsReportedAtOnceAndDrawnTwentyTicksAfterTheFirst() {
        start();
        for (long time : new long[] {100L, 119L, 120L}) {
            level.gameTime = time;
            module.tick(null, stack, player);
            assertEquals(100L, reported);
            assertEquals(time < 120L ? 1000L : 800L, stack.energy);
        }
    }
}
