// Stand-in for the game server: ticks a player's jetpack, suit and suit module.
package standin;

import mekanism.common.content.gear.Module;
import mekanism.common.content.gear.mekasuit.ModuleJetpackUnit;
import mekanism.common.item.gear.*;
import mekanism.common.registries.MekanismModules;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.*;

public class StandInServer {
    public static long[] run(int ticks, float thrust, long energyPerTick) {
        Level level = new Level(false);
        Player player = new Player(level, false);
        ItemStack jetpack = new ItemStack();
        ItemStack suit = new ItemStack();
        jetpack.hydrogen = suit.hydrogen = 1000L;
        suit.energy = 10000L;
        Module<ModuleJetpackUnit> module = new Module<>(new ModuleJetpackUnit(thrust), energyPerTick);
        suit.modules.put(MekanismModules.JETPACK_UNIT, module);
        for (int tick = 0; tick < ticks; tick++) {
            // Game time starts at 0 for each run and rises one per loop, rather than carrying on
            // from a saved world.
            level.gameTime = tick;
            new ItemJetpack().useJetpackFuel(jetpack);
            new ItemMekaSuitArmor().useJetpackFuel(suit);
            module.tick(null, suit, player);
        }
        return new long[] {jetpack.hydrogen, suit.hydrogen, suit.energy};
    }

    public static void main(String[] args) {
        NeoForge.EVENT_BUS.post(new ServerStartedEvent());
        long[] left = run(Integer.parseInt(args[0]), Float.parseFloat(args[1]), Long.parseLong(args[2]));
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
        System.out.printf("Left: jetpack %d/1000 hydrogen, suit %d/1000 hydrogen, suit %d/10000 energy%n", left[0], left[1], left[2]);
    }
}
