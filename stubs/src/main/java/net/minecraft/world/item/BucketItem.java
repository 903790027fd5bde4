// Stand-in for Minecraft's BucketItem: using it on a block places its fluid's block.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluid;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    public Fluid getFluid() { return fluid.get(); }

    /**
     * Minecraft's BucketItem empties through use with a ray trace, not through useOn.
     */
    @Override public InteractionResult m_6225_(UseOnContext ctx) {
        if (!BlockItem.place(ctx, getFluid().blockState())) return InteractionResult.FAIL;
        if (ctx.m_43723_() != null && !ctx.m_43723_().m_7500_())
            ctx.m_43723_().m_21008_(ctx.m_43724_(), new ItemStack(Items.f_42446_));
        return InteractionResult.SUCCESS;
    }
}
