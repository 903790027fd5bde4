/*
 * Checks the mod's world blocks. Every block except LAVA_BLOCK must have an item in one of two
 * creative tabs, with light levels as set. Axe stripping must keep the log axis, and saplings must
 * pick small, normal or large fir trees. The ratlantean lava fluids must share one bucket, block
 * and fluid type, and the client extension must supply textures, fog colour and fog distances.
 * Tree growth is checked through grower.placed, which records every placed feature, and the level
 * is reset before each test.
 */
package com.galnono.ratlantean.world;

import static com.galnono.ratlantean.world.WorldBlocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import galnono.TestGame;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.RegistryObject;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** World blocks, stripping, fir saplings, ratlantean lava. */
class WorldBlocksTest {
    static final BlockPos O = new BlockPos(0, 0, 0);

    @BeforeEach void reset() { TestGame.reset(); }

    @Test
    void everyBlockHasItsItemInATabAndLightIsAsSet() {
        List<Object> tabbed = new ArrayList<>();
        // Items from the two tabs are gathered into one list, keeping duplicates.
        for (var k : List.of(CreativeModeTabs.f_256788_, CreativeModeTabs.f_256776_))
            TestGame.GAME.tabs.get(k).forEach(s -> tabbed.add(s.m_41720_()));
        for (RegistryObject<Block> b : BLOCKS.getEntries())
            if (b != (Object) LAVA_BLOCK) assertTrue(tabbed.contains(b.get().m_5456_()));
        // Every block but the lava block has its item in the list, and the list is exactly one
        // shorter than the block registry. So the tabs hold no item beyond these and none twice.
        assertEquals(BLOCKS.getEntries().size() - 1, tabbed.size());
        for (var b : List.of(BRICK_CHISELED, CHISELED)) assertEquals(5, b.get().m_49966_().m_60791_());
        for (var b : List.of(LEAVES, CRIMSON_LEAVES)) assertEquals(2, b.get().m_49966_().m_60791_());
        assertEquals(15, LAVA_BLOCK.get().m_49966_().m_60791_());
    }

    @Test
    void axeStripsFirLogsAndWoodKeepingTheAxis() {
        // The list alternates between an unstripped block and its stripped form, which is why the
        // loop steps by 2.
        var pairs = List.of(LOG, STRIPPED_LOG, WOOD, STRIPPED_WOOD, CRIMSON_LOG, CRIMSON_STRIPPED_LOG, CRIMSON_WOOD, CRIMSON_STRIPPED_WOOD);
        for (int i = 0; i < pairs.size(); i += 2) {
            TestGame.level().m_46597_(O, axis(pairs.get(i).get(), Direction.Axis.X));
            assertTrue(ToolActions.useAxe(TestGame.level(), O, TestGame.PLAYER));
            assertEquals(axis(pairs.get(i + 1).get(), Direction.Axis.X), TestGame.level().m_8055_(O));
        }
        BlockState log = axis(LOG.get(), Direction.Axis.Z);
        var ctx = new UseOnContext(TestGame.level(), TestGame.PLAYER, InteractionHand.MAIN_HAND, ItemStack.f_41583_, O);
        // Any tool action other than axe stripping must return null.
        assertNull(LOG.get().getToolModifiedState(log, ctx, ToolAction.get("shovel_flatten"), false));
        // A Log built with wood() and null gives no stripped state, even for an axe strip.
        assertNull(new Log(wood(), null).getToolModifiedState(log, ctx, ToolActions.AXE_STRIP, true));
    }

    static BlockState axis(Block b, Direction.Axis a) { return b.m_49966_().m_61124_(net.minecraft.world.level.block.RotatedPillarBlock.f_55923_, a); }

    @Test
    void saplingsGrowSmallOneInFourElseNormalLargeOn2x2() {
        for (var s : List.of(SAPLING, CRIMSON_SAPLING)) {
            SaplingBlock sapling = (SaplingBlock) s.get();
            String wood = s == SAPLING ? "abyssal" : "crimson";
            AbstractTreeGrower grower = sapling.grower;
            // The record is cleared so that indexes 0 to 200 count only this sapling's placements.
            grower.placed.clear();
            TestGame.level().m_46597_(O, sapling.m_49966_());
            // Both sources use seed 9, so same predicts each roll. The sapling is expected to draw
            // one nextInt(4) per grow, and a 0 means the small tree, roughly one time in four.
            RandomSource r = RandomSource.m_216335_(9), same = RandomSource.m_216335_(9);
            for (int i = 0; i < 200; i++) {
                assertTrue(sapling.grow(TestGame.level(), O, r));
                boolean sm = same.m_188503_(4) == 0;
                assertEquals(id(wood + (sm ? "_fir_tree_small" : "_fir_tree")), grower.placed.get(i).feature());
            }
            // Three more saplings complete a 2x2 square with the one at O.
            for (BlockPos p : List.of(new BlockPos(1, 0, 0), new BlockPos(0, 0, 1), new BlockPos(1, 0, 1)))
                TestGame.level().m_46597_(p, sapling.m_49966_());
            assertTrue(sapling.grow(TestGame.level(), new BlockPos(1, 0, 1), r));
            // Growing from the far corner (1, 0, 1) still places the large tree at O, the square's
            // corner with the lowest coordinates.
            assertEquals(new AbstractTreeGrower.Placed(id(wood + "_fir_tree_large"), O), grower.placed.get(200));
        }
    }

    static ResourceLocation id(String path) { return new ResourceLocation(M, path); }

    @Test
    void lavaFluidsShareBucketAndBlockAndTheBucketPlacesTheSource() {
        var source = (ForgeFlowingFluid) LAVA_SOURCE.get();
        // The source and flowing fluids must report the same bucket, block, source, flowing fluid
        // and fluid type.
        for (var f : List.of(source, (ForgeFlowingFluid) LAVA_FLOWING.get())) {
            assertSame(LAVA_BUCKET.get(), f.getBucket());
            assertSame(LAVA_BLOCK.get(), f.getBlock());
            assertSame(source, f.getSource());
            assertSame(LAVA_FLOWING.get(), f.getFlowing());
            assertSame(LAVA_TYPE.get(), f.getFluidType());
        }
        assertTrue(source.isSource() && !((ForgeFlowingFluid) LAVA_FLOWING.get()).isSource());
        var stack = new ItemStack(LAVA_BUCKET.get());
        // Using the bucket on O must leave a liquid block there whose fluid is the source.
        LAVA_BUCKET.get().m_6225_(new UseOnContext(TestGame.level(), TestGame.PLAYER, InteractionHand.MAIN_HAND, stack, O));
        assertSame(source, ((LiquidBlock) TestGame.level().m_8055_(O).m_60734_()).getFluid());
    }

    @Test
    void lavaClientGivesSpritesAndGreenFog() throws Exception {
        var ext = LAVA_TYPE.get().clientExtension();
        for (var t : List.of(ext.getStillTexture(), ext.getFlowingTexture())) {
            // Each texture id must resolve to a .png file on the classpath.
            assertNotNull(getClass().getResource("/assets/" + t.m_135827_() + "/textures/" + t.m_135815_() + ".png"), t.toString());
        }
        // The fog colour must be green whatever colour is passed in.
        assertEquals(new Vector3f(0.15f, 0.75f, 0.25f), ext.modifyFogColor(null, 0, null, 8, 0, new Vector3f(1, 1, 1)));
        ext.modifyFogRender(null, null, 8, 0, 0, 100, null);
        // The fog render call writes its start and end distances straight into RenderSystem.
        assertEquals(0.25f, RenderSystem.fogStart);
        assertEquals(1.5f, RenderSystem.fogEnd);
        String lang = new String(getClass().getResourceAsStream("/assets/" + M + "/lang/en_us.json").readAllBytes());
        // The English lang file must contain the fluid type's description id as a quoted key.
        assertTrue(lang.contains("\"" + LAVA_TYPE.get().properties.descriptionId + "\""));
    }
}
