// Stand-in for the game's item stack, holding what the Mekanism stand-ins keep on it.
package net.minecraft.world.item;

import java.util.*;

import mekanism.api.gear.IModule;

public class ItemStack {
    public long hydrogen;
    public long energy;
    public final Map<Class<?>, IModule<?>> modules = new HashMap<>();
}
