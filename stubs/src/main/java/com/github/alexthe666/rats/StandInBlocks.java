// Stand-in for the Rats mod's block registration: registers rats:marbled_cheese_raw.
package com.github.alexthe666.rats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public final class StandInBlocks {
    private StandInBlocks() {}

    public static void init() {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("rats", "marbled_cheese_raw"),
                new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    }
}
