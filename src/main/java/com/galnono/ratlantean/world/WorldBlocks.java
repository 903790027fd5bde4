/*
 * Registers the mod's world content with Forge deferred registers: marbled cheese stone blocks,
 * two fir wood sets with grass, dirt, leaves and saplings, and a lava-like fluid. The fluid is
 * built from a fluid type, source and flowing fluids, a liquid block and a bucket. Each building
 * or natural block goes through block(), which also queues a matching BlockItem in
 * RatlanteanMage.ITEMS and records it in BUILDING or NATURAL. All entries are queued as static
 * fields initialize, in declaration order, and become real objects only after init() hooks the
 * registers to the bus and Forge fires registration. Suppliers reach other entries through their
 * RegistryObjects, so cross references resolve at registration time, not at class load.
 */
package com.galnono.ratlantean.world;

import com.galnono.ratlantean.RatlanteanMage;
import com.galnono.ratlantean.client.ClientHooks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.grower.AbstractMegaTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * World blocks: abyssal marbled cheese building blocks, abyssal and crimson fir
 * wood sets with their leaves and saplings, and the ratlantean lava fluid with
 * its bucket.
 */
public final class WorldBlocks {
    /**
     * Namespace for the three registers below and for keys built by feature(); items go through
     * RatlanteanMage.ITEMS instead.
     */
    static final String M = "galnono_ratlantean";
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, M);
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, M);
    /**
     * Uses Forge's own registry key, since fluid types have no vanilla registry.
     */
    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, M);

    /**
     * Filled by block() as each field below initializes, so entries follow declaration order.
     * These lists must stay declared above the first block() call, or that call would add to a
     * null list during class initialization. Each handle resolves only after item registration.
     */
    public static final List<RegistryObject<? extends Item>> BUILDING = new ArrayList<>();
    /**
     * Same as BUILDING, for grass, dirt, leaves and saplings.
     */
    public static final List<RegistryObject<? extends Item>> NATURAL = new ArrayList<>();

    // ---- abyssal marbled cheese ----
    public static final RegistryObject<Block> RAW = block("abyssal_marbled_cheese_raw",
            () -> new Block(stone()), BUILDING);
    public static final RegistryObject<Block> SMOOTH = block("abyssal_marbled_cheese",
            () -> new Block(stone()), BUILDING);
    public static final RegistryObject<Block> BRICK = block("abyssal_marbled_cheese_brick",
            () -> new Block(stone()), BUILDING);
    public static final RegistryObject<Block> BRICK_CRACKED = block("abyssal_marbled_cheese_brick_cracked",
            () -> new Block(stone()), BUILDING);
    public static final RegistryObject<Block> BRICK_MOSSY = block("abyssal_marbled_cheese_brick_mossy",
            () -> new Block(stone()), BUILDING);
    /**
     * Same as the other cheese blocks but with an extra setting that returns 5 for every state;
     * CHISELED below has the same extra.
     */
    public static final RegistryObject<Block> BRICK_CHISELED = block("abyssal_marbled_cheese_brick_chiseled",
            () -> new Block(stone().m_60953_(s -> 5)), BUILDING);
    public static final RegistryObject<Block> CHISELED = block("abyssal_marbled_cheese_chiseled",
            () -> new Block(stone().m_60953_(s -> 5)), BUILDING);
    public static final RegistryObject<Block> PILLAR = block("abyssal_marbled_cheese_pillar",
            () -> new RotatedPillarBlock(stone()), BUILDING);
    public static final RegistryObject<Block> TILE = block("abyssal_marbled_cheese_tile",
            () -> new Block(stone()), BUILDING);
    /**
     * The base state is passed as a supplier, so BRICK is asked for its default state after
     * registration rather than while this field initializes.
     */
    public static final RegistryObject<Block> BRICK_STAIRS = block("abyssal_marbled_cheese_brick_stairs",
            () -> new StairBlock(() -> BRICK.get().m_49966_(), stone()), BUILDING);
    public static final RegistryObject<Block> BRICK_SLAB = block("abyssal_marbled_cheese_brick_slab",
            () -> new SlabBlock(stone()), BUILDING);
    public static final RegistryObject<Block> BRICK_WALL = block("abyssal_marbled_cheese_brick_wall",
            () -> new WallBlock(stone()), BUILDING);
    public static final RegistryObject<Block> RAW_STAIRS = block("abyssal_marbled_cheese_raw_stairs",
            () -> new StairBlock(() -> RAW.get().m_49966_(), stone()), BUILDING);
    public static final RegistryObject<Block> RAW_SLAB = block("abyssal_marbled_cheese_raw_slab",
            () -> new SlabBlock(stone()), BUILDING);
    public static final RegistryObject<Block> TILE_STAIRS = block("abyssal_marbled_cheese_tile_stairs",
            () -> new StairBlock(() -> TILE.get().m_49966_(), stone()), BUILDING);
    public static final RegistryObject<Block> TILE_SLAB = block("abyssal_marbled_cheese_tile_slab",
            () -> new SlabBlock(stone()), BUILDING);

    // ---- nature and trees ----
    public static final RegistryObject<Block> GRASS = block("abyssal_grass_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_)
                    .m_60978_(0.6F).m_60918_(SoundType.f_56740_)), NATURAL);
    /**
     * Matches GRASS apart from 0.5F instead of 0.6F and its SoundType.
     */
    public static final RegistryObject<Block> DIRT = block("abyssal_dirt",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_)
                    .m_60978_(0.5F).m_60918_(SoundType.f_56739_)), NATURAL);
    public static final RegistryObject<Block> STRIPPED_LOG = block("stripped_abyssal_fir_log",
            () -> new RotatedPillarBlock(wood()), BUILDING);
    public static final RegistryObject<Block> STRIPPED_WOOD = block("stripped_abyssal_fir_wood",
            () -> new RotatedPillarBlock(wood()), BUILDING);
    /**
     * The method reference is built inside the supplier, so STRIPPED_LOG is read at registration
     * time; Log calls get() on it only when an axe strips the log, by which time both blocks
     * exist.
     */
    public static final RegistryObject<Block> LOG = block("abyssal_fir_log",
            () -> new Log(wood(), STRIPPED_LOG::get), BUILDING);
    public static final RegistryObject<Block> WOOD = block("abyssal_fir_wood",
            () -> new Log(wood(), STRIPPED_WOOD::get), BUILDING);
    public static final RegistryObject<Block> PLANKS = block("abyssal_fir_planks",
            () -> new Block(wood()), BUILDING);
    public static final RegistryObject<Block> PLANK_STAIRS = block("abyssal_fir_stairs",
            () -> new StairBlock(() -> PLANKS.get().m_49966_(), wood()), BUILDING);
    public static final RegistryObject<Block> PLANK_SLAB = block("abyssal_fir_slab",
            () -> new SlabBlock(wood()), BUILDING);
    /**
     * Identical to CRIMSON_LEAVES apart from map color; the four predicate lambdas all return
     * false and the extra setting returns 2 for every state.
     */
    public static final RegistryObject<Block> LEAVES = block("abyssal_fir_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_)
                    .m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_()
                    .m_60922_((s, g, p, e) -> false).m_60960_((s, g, p) -> false)
                    .m_60971_((s, g, p) -> false).m_278183_().m_278166_(PushReaction.DESTROY)
                    .m_60924_((s, g, p) -> false).m_60953_(s -> 2)), NATURAL);
    /**
     * Grows through FirGrower with prefix "abyssal", so its trees come from keys such as
     * galnono_ratlantean:abyssal_fir_tree.
     */
    public static final RegistryObject<Block> SAPLING = block("abyssal_fir_sapling",
            () -> new SaplingBlock(new FirGrower("abyssal"), BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283927_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)
                    .m_278166_(PushReaction.DESTROY)), NATURAL);
    public static final RegistryObject<Block> CRIMSON_GRASS = block("crimson_abyssal_grass_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_)
                    .m_60978_(0.6F).m_60918_(SoundType.f_56740_)), NATURAL);
    /**
     * The crimson set mirrors the abyssal wood set, using redWood(), so only the map color
     * differs.
     */
    public static final RegistryObject<Block> CRIMSON_STRIPPED_LOG = block("stripped_crimson_fir_log",
            () -> new RotatedPillarBlock(redWood()), BUILDING);
    public static final RegistryObject<Block> CRIMSON_STRIPPED_WOOD = block("stripped_crimson_fir_wood",
            () -> new RotatedPillarBlock(redWood()), BUILDING);
    public static final RegistryObject<Block> CRIMSON_LOG = block("crimson_fir_log",
            () -> new Log(redWood(), CRIMSON_STRIPPED_LOG::get), BUILDING);
    public static final RegistryObject<Block> CRIMSON_WOOD = block("crimson_fir_wood",
            () -> new Log(redWood(), CRIMSON_STRIPPED_WOOD::get), BUILDING);
    public static final RegistryObject<Block> CRIMSON_PLANKS = block("crimson_fir_planks",
            () -> new Block(redWood()), BUILDING);
    public static final RegistryObject<Block> CRIMSON_PLANK_STAIRS = block("crimson_fir_stairs",
            () -> new StairBlock(() -> CRIMSON_PLANKS.get().m_49966_(), redWood()), BUILDING);
    public static final RegistryObject<Block> CRIMSON_PLANK_SLAB = block("crimson_fir_slab",
            () -> new SlabBlock(redWood()), BUILDING);
    public static final RegistryObject<Block> CRIMSON_LEAVES = block("crimson_fir_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_)
                    .m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_()
                    .m_60922_((s, g, p, e) -> false).m_60960_((s, g, p) -> false)
                    .m_60971_((s, g, p) -> false).m_278183_().m_278166_(PushReaction.DESTROY)
                    .m_60924_((s, g, p) -> false).m_60953_(s -> 2)), NATURAL);
    public static final RegistryObject<Block> CRIMSON_SAPLING = block("crimson_fir_sapling",
            () -> new SaplingBlock(new FirGrower("crimson"), BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283913_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)
                    .m_278166_(PushReaction.DESTROY)), NATURAL);

    // ============ ratlantean lava ============
    public static final RegistryObject<FluidType> LAVA_TYPE =
            FLUID_TYPES.register("ratlantean_lava", () -> new FluidType(
                    FluidType.Properties.create()
                            .descriptionId("block.galnono_ratlantean.ratlantean_lava")
                            .lightLevel(15).density(3000).viscosity(6000).temperature(1300)
                            .canSwim(false).canDrown(false).canPushEntity(true)
                            .pathType(BlockPathTypes.LAVA).adjacentPathType(null)
                            .sound(SoundActions.BUCKET_FILL, SoundEvents.f_11783_)
                            .sound(SoundActions.BUCKET_EMPTY, SoundEvents.f_11780_)) {
                // The object from ClientHooks.lavaClient() is handed to Forge as this fluid type's
                // client extensions; the cast throws ClassCastException at runtime if that object
                // does not implement IClientFluidTypeExtensions.
                @Override
                public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                    consumer.accept((IClientFluidTypeExtensions) ClientHooks.lavaClient());
                }
            });
    /**
     * The source takes the plain name ratlantean_lava, which it shares with the fluid type and the
     * block; that is allowed because each lives in a different registry.
     */
    public static RegistryObject<FlowingFluid> LAVA_SOURCE = FLUIDS.register("ratlantean_lava",
            () -> new ForgeFlowingFluid.Source(lavaProps()));
    public static RegistryObject<FlowingFluid> LAVA_FLOWING = FLUIDS.register("flowing_ratlantean_lava",
            () -> new ForgeFlowingFluid.Flowing(lavaProps()));
    /**
     * Registered straight into BLOCKS rather than through block(), so it gets no BlockItem and
     * joins neither list; LAVA_BUCKET is its item form. LAVA_SOURCE is passed as a supplier, so
     * the source fluid is looked up only after fluids are registered.
     */
    public static RegistryObject<LiquidBlock> LAVA_BLOCK =
            BLOCKS.register("ratlantean_lava", () -> new LiquidBlock(
                    LAVA_SOURCE, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283784_)
                    .m_280170_().m_60910_().m_60978_(100.0F).m_60953_(s -> 15)
                    .m_278166_(PushReaction.DESTROY).m_222994_().m_278788_()));
    /**
     * Unlike the block items, it is not added to BUILDING or NATURAL; it places LAVA_SOURCE, read
     * through its RegistryObject.
     */
    public static RegistryObject<Item> LAVA_BUCKET = RatlanteanMage.ITEMS.register("ratlantean_lava_bucket",
            () -> new BucketItem(LAVA_SOURCE, new Item.Properties().m_41495_(Items.f_42446_)
                    .m_41487_(1)));

    /**
     * Called only from inside the Source and Flowing suppliers, so every field it reads is already
     * assigned by then; each call builds a fresh Properties linking the type, both fluid variants,
     * bucket and block.
     */
    static ForgeFlowingFluid.Properties lavaProps() {
        // Worked spread: a source has level 8 and each block of flow subtracts 2, giving 6, 4, 2
        // and then nothing, so flow reaches three blocks out. It advances one step every 30 ticks,
        // which is 1.5 s at 20 ticks per second. slopeFindDistance 2 limits how far the flow looks
        // for a drop.
        return new ForgeFlowingFluid.Properties(LAVA_TYPE, LAVA_SOURCE, LAVA_FLOWING)
                .bucket(LAVA_BUCKET).block(LAVA_BLOCK).tickRate(30).slopeFindDistance(2)
                .levelDecreasePerBlock(2).explosionResistance(100.0F);
    }

    /**
     * Holds only static members, so no instances are made.
     */
    private WorldBlocks() {}

    /**
     * Shared settings for every marbled cheese block; each block supplier calls it anew, and the
     * stair, slab and wall variants take the same settings as the full blocks.
     */
    static BlockBehaviour.Properties stone() {
        return BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_)
                .m_60913_(1.5F, 6.0F).m_60999_().m_60918_(SoundType.f_56742_);
    }

    /**
     * Abyssal wood settings; redWood() is the same chain with a different MapColor, and stone()
     * starts from the same map color as this.
     */
    static BlockBehaviour.Properties wood() {
        return BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_)
                .m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_278183_();
    }

    /**
     * Registers the block and an item of the same name, so "abyssal_fir_log" becomes
     * galnono_ratlantean:abyssal_fir_log in both registries. Returns the block handle; the item
     * handle goes only into tab.
     */
    static <T extends Block> RegistryObject<T> block(String name, Supplier<T> supplier,
            List<RegistryObject<? extends Item>> tab) {
        RegistryObject<T> b = BLOCKS.register(name, supplier);
        // b.get() runs inside the item supplier, so it needs the block registry filled first;
        // Forge registers blocks before items, so this lookup succeeds. Every item gets default
        // Item.Properties.
        tab.add(RatlanteanMage.ITEMS.register(name, () -> new BlockItem(b.get(), new Item.Properties())));
        return b;
    }

    /**
     * Builds a configured-feature key named name in namespace M; for example
     * "abyssal_fir_tree_large" gives galnono_ratlantean:abyssal_fir_tree_large. Only the key is
     * made here; nothing checks that such a feature exists.
     */
    static ResourceKey<ConfiguredFeature<?, ?>> feature(String name) {
        return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation(M, name));
    }

    /** Crimson fir wood properties. */
    static BlockBehaviour.Properties redWood() {
        return BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283804_)
                .m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_278183_();
    }

    /** Log: axe stripping turns it into the supplied stripped block, keeping the axis. */
    static class Log extends RotatedPillarBlock {
        /**
         * Looked up on every strip rather than at construction, since the stripped block may not
         * be registered yet when this log is built.
         */
        final Supplier<Block> stripped;
        Log(BlockBehaviour.Properties p, Supplier<Block> stripped) {
            super(p);
            this.stripped = stripped;
        }

        /**
         * Only AXE_STRIP is handled here; every other action, and a null stripped supplier, fall
         * back to RotatedPillarBlock. The same state is returned whether simulate is true or
         * false, since building it has no side effects. For example, an X-axis abyssal_fir_log
         * becomes an X-axis stripped_abyssal_fir_log.
         */
        @Override
        public BlockState getToolModifiedState(BlockState state, UseOnContext ctx,
                ToolAction action, boolean simulate) {
            if (action == ToolActions.AXE_STRIP && stripped != null) {
                return stripped.get().m_49966_().m_61124_(RotatedPillarBlock.f_55923_, state.m_61143_(RotatedPillarBlock.f_55923_));
            }
            return super.getToolModifiedState(state, ctx, action, simulate);
        }
    }

    /** Megatree grower; the prefix picks the feature key. */
    static class FirGrower extends AbstractMegaTreeGrower {
        /**
         * Prefix of every feature key this grower builds; the two saplings here pass "abyssal" or
         * "crimson".
         */
        final String wood;

        FirGrower(String wood) {
            this.wood = wood;
        }

        /**
         * With the prefix "crimson" this yields galnono_ratlantean:crimson_fir_tree_small or
         * galnono_ratlantean:crimson_fir_tree.
         */
        @Override
        protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource rand, boolean hasFlowers) {
            // one in four grows the small variant
            return feature(wood + (rand.m_188503_(4) == 0 ? "_fir_tree_small" : "_fir_tree"));
        }

        /**
         * Ignores rand and always returns the _fir_tree_large key, for example
         * galnono_ratlantean:crimson_fir_tree_large for the crimson grower.
         */
        @Override
        protected ResourceKey<ConfiguredFeature<?, ?>> m_213566_(RandomSource rand) {
            return feature(wood + "_fir_tree_large");
        }
    }

    /**
     * Attaches the block, fluid and fluid type registers to the given bus. Calling it loads this
     * class if it is not already loaded, which queues every entry above, so it must run before
     * that bus fires registration. Items are registered through RatlanteanMage.ITEMS, not here.
     */
    public static void init(IEventBus bus) {
        BLOCKS.register(bus);
        FLUIDS.register(bus);
        FLUID_TYPES.register(bus);
    }
}
