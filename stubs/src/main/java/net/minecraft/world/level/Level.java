// Stand-in for Minecraft's Level, not the game: plays sounds by printing them, and holds what lies on the ground.
package net.minecraft.world.level;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public class Level {
    public static final ResourceKey<Level> f_46429_ = new ResourceKey<>("the_nether"), f_46430_ = new ResourceKey<>("the_end");
    public final boolean f_46443_;
    public final List<ItemEntity> ground = new ArrayList<>();
    private final PrintStream out;

    public Level(boolean clientSide, PrintStream out) {
        f_46443_ = clientSide;
        this.out = out;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        print("sound " + sound);
    }

    /** Prints a line of the game, with the formatting codes left out. */
    public void print(String line) { out.println(line.replaceAll("§.", "")); }
}
