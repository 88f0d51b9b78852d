// Stand-in for Minecraft's LivingEntity, not the game: effects that count down, and the offhand.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    public ItemStack offhand = ItemStack.EMPTY;

    public LivingEntity(Level level, double x, double y, double z) { super(level, x, y, z); }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public void m_21195_(MobEffect effect) { effects.remove(effect); }

    public Collection<MobEffectInstance> effects() { return effects.values(); }

    /** Counts every effect down one tick; one that reaches 0 goes. */
    public void tickEffects() { effects.values().removeIf(effect -> !effect.tick()); }

    public ItemStack m_21206_() { return offhand; }
}
