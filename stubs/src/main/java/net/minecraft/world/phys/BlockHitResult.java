// Stand-in for Minecraft's BlockHitResult: a ray that hit a block, or missed.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    public final BlockPos pos;
    public final boolean miss;

    public BlockHitResult(Vec3 at, BlockPos pos, boolean miss) { super(at); this.pos = pos; this.miss = miss; }
}
