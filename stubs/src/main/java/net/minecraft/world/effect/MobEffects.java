// Stand-in for Minecraft's MobEffects, not the game: the effects that the mods give.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("slowness"), f_19603_ = new MobEffect("jump_boost"), f_19610_ = new MobEffect("blindness");
}
