// Stand-in for Minecraft's CompoundTag, not the game: named boolean values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Boolean> values = new HashMap<>();

    public boolean m_128471_(String key) { return values.getOrDefault(key, false); }

    public void m_128379_(String key, boolean value) { values.put(key, value); }
}
