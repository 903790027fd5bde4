// Stand-in for Minecraft's BlockItem: the item of a block; using it on a block places that block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    @Override public InteractionResult m_6225_(UseOnContext ctx) {
        if (!place(ctx, block.m_49966_())) return InteractionResult.FAIL;
        if (ctx.m_43723_() == null || !ctx.m_43723_().m_7500_()) ctx.m_43722_().m_41764_(ctx.m_43722_().m_41613_() - 1);
        return InteractionResult.SUCCESS;
    }

    static boolean place(UseOnContext ctx, BlockState state) {
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        // Always tries the block above; Minecraft places against the clicked face and uses the
        // block's placement state, not its default.
        if (!level.m_8055_(pos).m_60734_().properties.replaceable) pos = pos.m_7494_();
        if (state == null || !level.m_8055_(pos).m_60734_().properties.replaceable) return false;
        level.m_46597_(pos, state);
        return true;
    }
}
