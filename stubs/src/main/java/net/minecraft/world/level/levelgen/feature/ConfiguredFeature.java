// Stand-in for Minecraft's ConfiguredFeature: only a type for feature keys (features live in the data files).
package net.minecraft.world.level.levelgen.feature;

public final class ConfiguredFeature<FC, F> {
    private ConfiguredFeature() {}
}
