// Stand-in for Minecraft's TieredItem, not the game: a tool of a tier.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(String name, Tier tier, int maxDamage) {
        super(name, maxDamage);
        this.tier = tier;
    }

    public Tier m_43314_() { return tier; }
}
