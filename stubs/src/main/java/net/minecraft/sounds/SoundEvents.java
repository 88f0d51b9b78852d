// Stand-in for Minecraft's SoundEvents, not the game: each sound that the mods play, named by its field.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12320_ = new SoundEvent("f_12320_"), f_11871_ = new SoundEvent("f_11871_"),
            f_11668_ = new SoundEvent("f_11668_"), f_12018_ = new SoundEvent("f_12018_");
}
