package com.calbefen.mekanismoptimizer;

import net.neoforged.fml.common.Mod;

/**
 * Must match the mod id the loader reads from the mod metadata.
 */
@Mod(MekanismAdvancementOptimizer.MOD_ID)
public final class MekanismAdvancementOptimizer {

    public static final String MOD_ID = "mekanism_advancement_optimizer";

    public MekanismAdvancementOptimizer() {
    }
}
