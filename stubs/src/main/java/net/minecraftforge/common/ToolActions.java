// Stand-in for Forge's ToolActions: the axe strip action, and the host's use of an axe on a block.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ToolActions {
    public static final ToolAction AXE_STRIP = ToolAction.get("axe_strip");

    private ToolActions() {}

    /**
     * Not in Forge: an empty stack without a player; the block changes only on a non-null result.
     */
    public static boolean useAxe(Level level, BlockPos pos, Player player) {
        BlockState state = level.m_8055_(pos);
        UseOnContext ctx = new UseOnContext(level, player, InteractionHand.MAIN_HAND,
                player == null ? net.minecraft.world.item.ItemStack.f_41583_ : player.m_21120_(InteractionHand.MAIN_HAND), pos);
        BlockState next = state.m_60734_().getToolModifiedState(state, ctx, AXE_STRIP, false);
        if (next == null) return false;
        level.m_46597_(pos, next);
        return true;
    }
}
