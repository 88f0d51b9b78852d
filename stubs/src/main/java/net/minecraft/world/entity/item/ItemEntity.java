// Stand-in for Minecraft's ItemEntity, not the game: a stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level, x, y, z);
        this.stack = stack;
    }

    public ItemStack m_32055_() { return stack; }

    /** An item entity whose stack ran out is gone, as in the game. */
    public boolean onGround() { return !isRemoved() && !stack.m_41619_(); }
}
