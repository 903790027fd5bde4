// Stand-in for Minecraft's SaplingBlock: growth (the host's bone meal or random tick) asks its grower.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SaplingBlock extends Block {
    public final AbstractTreeGrower grower;

    public SaplingBlock(AbstractTreeGrower grower, BlockBehaviour.Properties properties) {
        super(properties);
        this.grower = grower;
    }

    public boolean grow(Level level, BlockPos pos, RandomSource random) {
        BlockState state = level.m_8055_(pos);
        // Grows at once; Minecraft's sapling first advances its stage property, then grows.
        return state.m_60734_() == this && grower.grow(level, pos, state, random);
    }
}
