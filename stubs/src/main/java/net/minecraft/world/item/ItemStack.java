// Stand-in for Minecraft's ItemStack, not the game: an item with a count and a damage; a count of 0 or less is empty.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count, damage;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }

    public Item m_41720_() { return item; }

    public void m_41764_(int count) { this.count = count; }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    public void m_41774_(int amount) { count -= amount; }

    public boolean m_41763_() { return item != null && item.maxDamage > 0; }

    public int m_41773_() { return damage; }

    public int m_41776_() { return item.maxDamage; }

    public void m_41721_(int damage) { this.damage = damage; }

    @Override
    public String toString() { return count + " " + item + (m_41763_() ? " (damage " + damage + " of " + item.maxDamage + ")" : ""); }
}
