// Stand-in for Minecraft's Items, not the game: the items that the mods name.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42110_ = new Item("emerald_block"), f_42616_ = new Item("emerald"), f_42415_ = new Item("diamond"),
            f_41959_ = new Item("diamond_block"), f_42418_ = new Item("netherite_ingot"), f_42419_ = new Item("netherite_scrap"),
            f_42791_ = new Item("netherite_block"), f_42475_ = new ArmorItem("diamond_boots", ArmorMaterials.DIAMOND, 429);
}
