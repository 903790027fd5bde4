// Stand-in for Minecraft's MapColor: the named map colours this project uses.
package net.minecraft.world.level.material;

public record MapColor(String name) {
    public static final MapColor f_283784_ = new MapColor("color_green");
    public static final MapColor f_283804_ = new MapColor("crimson_stem");
    public static final MapColor f_283913_ = new MapColor("color_red");
    public static final MapColor f_283927_ = new MapColor("color_black");
}
