// Stand-in for Minecraft's player Inventory, not the game: 36 main slots, 0-8 the hotbar, and 4 armour slots.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = Arrays.asList(Collections.nCopies(36, ItemStack.EMPTY).toArray(new ItemStack[0]));
    public final List<ItemStack> f_35975_ = Arrays.asList(Collections.nCopies(4, ItemStack.EMPTY).toArray(new ItemStack[0]));
}
