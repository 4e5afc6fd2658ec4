/*
 * Holds one process-wide on/off flag that starts false; being volatile, a write on one thread is
 * seen by reads on any other without locking.
 */
package com.calbefen.mekanismoptimizer.runtime;

public final class OptimizerRuntime {
    private static volatile boolean runtimeActive = false;

    private OptimizerRuntime() {
    }

    public static boolean isRuntimeActive() {
        return runtimeActive;
    }

    public static void enable() {
        runtimeActive = true;
    }

    public static void disable() {
        runtimeActive = false;
    }
}
