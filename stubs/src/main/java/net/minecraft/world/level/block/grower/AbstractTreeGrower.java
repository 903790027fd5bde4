// Stand-in for Minecraft's AbstractTreeGrower: records a feature as placed if its data file exists (nothing generated).
package net.minecraft.world.level.block.grower;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public abstract class AbstractTreeGrower {
    public record Placed(ResourceLocation feature, BlockPos pos) {}

    public final List<Placed> placed = new ArrayList<>();

    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers);

    public boolean grow(Level level, BlockPos pos, BlockState state, RandomSource random) {
        // Passes false for flowers, where Minecraft checks for flowers near the sapling, and
        // leaves the sapling in place.
        return place(m_213888_(random, false), pos);
    }

    public static boolean exists(ResourceKey<ConfiguredFeature<?, ?>> key) {
        ResourceLocation id = key.m_135782_();
        String path = "data/" + id.m_135827_() + "/worldgen/configured_feature/" + id.m_135815_() + ".json";
        return AbstractTreeGrower.class.getClassLoader().getResource(path) != null;
    }

    protected boolean place(ResourceKey<ConfiguredFeature<?, ?>> key, BlockPos pos) {
        if (key == null || !exists(key)) return false;
        placed.add(new Placed(key.m_135782_(), pos));
        return true;
    }
}
