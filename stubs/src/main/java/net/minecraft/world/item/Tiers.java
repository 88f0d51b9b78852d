// Stand-in for Minecraft's Tiers, not the game.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    IRON, DIAMOND, NETHERITE
}
