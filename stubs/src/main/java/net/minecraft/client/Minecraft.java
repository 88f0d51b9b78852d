// Stand-in for Minecraft's client, not the game: the one instance, with its font, level and player.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public final Level f_91073_;
    public final Player f_91074_;

    public Minecraft(Level level, Player player) {
        f_91073_ = level;
        f_91074_ = player;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }
}
