// Stand-in for Minecraft's Fluid: a registered fluid; the block state it places (none by default).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    public BlockState blockState() { return null; }
}
