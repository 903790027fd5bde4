// Stand-in for Minecraft's PackSource: where an offered pack comes from.
package net.minecraft.server.packs.repository;

public record PackSource(String name) {
    public static final PackSource f_244201_ = new PackSource("feature");
}
