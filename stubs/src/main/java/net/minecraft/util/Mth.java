// Stand-in for the game's math helpers.
package net.minecraft.util;

public final class Mth {
    public static int ceil(double value) {
        return (int) Math.ceil(value);
    }
}
