// Stand-in for Minecraft's Player, not the game: messages and drops are printed as they happen.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Player(Level level) { super(level, 0, 0, 0); }

    public void m_5661_(Component message, boolean actionBar) { m_9236_().print((actionBar ? "action bar: " : "chat: ") + message.getString()); }

    public Inventory m_150109_() { return inventory; }

    /** Drops the stack out of the player onto the ground beside it. */
    public ItemEntity m_36176_(ItemStack stack, boolean withThrower) {
        if (stack.m_41619_()) return null;
        ItemEntity dropped = new ItemEntity(m_9236_(), m_20185_() + 1, m_20186_(), m_20189_(), stack);
        m_9236_().ground.add(dropped);
        m_9236_().print("drop " + stack);
        return dropped;
    }
}
