// Stand-in for Minecraft's Item, not the game: a named item, damageable when its max damage is above 0.
package net.minecraft.world.item;

public class Item {
    private final String name;
    final int maxDamage;

    public Item(String name) { this(name, 0); }

    public Item(String name, int maxDamage) {
        this.name = name;
        this.maxDamage = maxDamage;
    }

    @Override
    public String toString() { return name; }
}
