// Stand-in for the game's level.
package net.minecraft.world.level;

public class Level {
    private final boolean clientSide;
    /**
     * Callers set this directly; nothing advances it.
     */
    public long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }
}
