// Stand-in for Minecraft's EnumProperty: a block-state property whose values are an enum.
package net.minecraft.world.level.block.state.properties;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    public EnumProperty(String name, Class<T> type) { super(name, type); }
}
