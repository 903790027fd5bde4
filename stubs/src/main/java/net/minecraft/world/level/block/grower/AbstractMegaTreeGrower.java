// Stand-in for Minecraft's AbstractMegaTreeGrower: the mega feature when the sapling is in a 2x2 of itself.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public abstract class AbstractMegaTreeGrower extends AbstractTreeGrower {
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213566_(RandomSource random);

    @Override public boolean grow(Level level, BlockPos pos, BlockState state, RandomSource random) {
        for (int dx = -1; dx <= 0; dx++) for (int dz = -1; dz <= 0; dz++) {
            BlockPos corner = pos.m_7918_(dx, 0, dz);
            // Only records the feature; Minecraft also clears the four saplings and restores them
            // if placement fails.
            if (square(level, corner, state.m_60734_())) return place(m_213566_(random), corner);
        }
        return super.grow(level, pos, state, random);
    }

    private static boolean square(Level level, BlockPos corner, Block b) {
        for (int x = 0; x <= 1; x++) for (int z = 0; z <= 1; z++)
            if (level.m_8055_(corner.m_7918_(x, 0, z)).m_60734_() != b) return false;
        return true;
    }
}
