// Stand-in for Minecraft's ResourceKey, not the game: a named key, such as a dimension's.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final String name;

    public ResourceKey(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
