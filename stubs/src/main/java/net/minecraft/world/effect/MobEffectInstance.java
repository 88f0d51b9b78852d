// Stand-in for Minecraft's MobEffectInstance, not the game: an effect with its level and the ticks it has left.
package net.minecraft.world.effect;

public class MobEffectInstance {
    public final MobEffect effect;
    public final int amplifier;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int m_19557_() { return duration; }

    /** Counts one tick down, and tells whether the effect still lasts. */
    public boolean tick() { return --duration > 0; }
}
