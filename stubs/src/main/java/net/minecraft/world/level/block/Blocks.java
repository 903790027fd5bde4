// Stand-in for Minecraft's Blocks: the vanilla blocks this project names, registered under minecraft:.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = reg("air", new Block(Properties.m_284310_().m_60910_().m_280170_()));
    /**
     * Leaves out stone's map colour and correct-tool requirement, both set in Minecraft.
     */
    public static final Block f_50069_ = reg("stone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50062_ = reg("sandstone", new Block(Properties.m_284310_().m_60978_(0.8F)));

    private Blocks() {}

    private static Block reg(String id, Block b) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), b);
        return b;
    }
}
