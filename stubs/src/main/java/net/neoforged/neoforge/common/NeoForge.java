// Stand-in for NeoForge's holder of the game event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
