// Stand-in for Minecraft's BlockState: a block with property values.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { super(block, values); }

    @Override protected BlockState copy(Map<Property<?>, Comparable<?>> values) { return new BlockState(owner, values); }

    public Block m_60734_() { return owner; }

    public int m_60791_() { return owner.properties.lightEmission.applyAsInt(this); }

    /**
     * Counts every colliding non-air block; Minecraft also excludes cobwebs and non-solid shapes.
     */
    public boolean m_280555_() { return owner != Blocks.f_50016_ && owner.properties.hasCollision; }
}
