// Stand-in for Forge's ForgeFlowingFluid: source and flowing fluids sharing one set of properties.
package net.minecraftforge.fluids;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    public final Properties properties;

    protected ForgeFlowingFluid(Properties properties) { this.properties = properties; }

    public abstract boolean isSource();
    public FluidType getFluidType() { return properties.type.get(); }
    public Fluid getSource() { return properties.still.get(); }
    public Fluid getFlowing() { return properties.flowing.get(); }
    /**
     * Without a bucket supplier this stub gives null, where Forge gives Items.AIR.
     */
    public Item getBucket() { return properties.bucket == null ? null : properties.bucket.get(); }
    public LiquidBlock getBlock() { return properties.block == null ? null : properties.block.get(); }

    /**
     * Without a block this gives null, where Forge's legacy block state is air; with a block, the
     * level is not set from the fluid state.
     */
    @Override public BlockState blockState() { LiquidBlock b = getBlock(); return b == null ? null : b.m_49966_(); }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) { super(properties); }
        @Override public boolean isSource() { return true; }
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) { super(properties); }
        @Override public boolean isSource() { return false; }
    }

    public static class Properties {
        public final Supplier<? extends FluidType> type;
        public final Supplier<? extends Fluid> still, flowing;
        public Supplier<? extends Item> bucket;
        public Supplier<? extends LiquidBlock> block;
        public int tickRate = 5, slopeFindDistance = 4, levelDecreasePerBlock = 1;
        public float explosionResistance = 1;

        public Properties(Supplier<FluidType> type, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.type = type;
            this.still = still;
            this.flowing = flowing;
        }

        public Properties bucket(Supplier<? extends Item> s) { bucket = s; return this; }
        public Properties block(Supplier<? extends LiquidBlock> s) { block = s; return this; }
        public Properties tickRate(int v) { tickRate = v; return this; }
        public Properties slopeFindDistance(int v) { slopeFindDistance = v; return this; }
        public Properties levelDecreasePerBlock(int v) { levelDecreasePerBlock = v; return this; }
        public Properties explosionResistance(float v) { explosionResistance = v; return this; }
    }
}
