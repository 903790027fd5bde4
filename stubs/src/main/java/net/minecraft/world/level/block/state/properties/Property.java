// Stand-in for Minecraft's block-state Property: a named key of a block state.
package net.minecraft.world.level.block.state.properties;

public class Property<T extends Comparable<T>> {
    public final String name;
    public final Class<T> type;

    public Property(String name, Class<T> type) { this.name = name; this.type = type; }

    @Override public String toString() { return name; }
}
