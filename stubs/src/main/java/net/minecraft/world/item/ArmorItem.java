// Stand-in for Minecraft's ArmorItem, not the game: armour of a material.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final ArmorMaterial material;

    public ArmorItem(String name, ArmorMaterial material, int maxDamage) {
        super(name, maxDamage);
        this.material = material;
    }

    public ArmorMaterial m_40401_() { return material; }
}
