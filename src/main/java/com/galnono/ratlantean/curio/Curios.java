/*
 * Registers each curio item on RatlanteanMage.ITEMS when this class loads, so init must be called
 * before that registry fires. Each supplier builds a RatCurioItem from a rarity and a tooltip line
 * count, then chains add calls for attribute bonuses and at most one onTick action. The attributes
 * stay behind suppliers, and RatCurioItem resolves them each time it builds modifiers. Tick
 * actions run only on the server, because RatCurioItem.curioTick skips client levels, and the
 * ServerLevel casts below rely on that.
 */
package com.galnono.ratlantean.curio;

import static io.redspace.ironsspellbooks.api.registry.AttributeRegistry.BLOOD_SPELL_POWER;
import static io.redspace.ironsspellbooks.api.registry.AttributeRegistry.COOLDOWN_REDUCTION;
import static io.redspace.ironsspellbooks.api.registry.AttributeRegistry.ENDER_SPELL_POWER;
import static io.redspace.ironsspellbooks.api.registry.AttributeRegistry.EVOCATION_SPELL_POWER;
import static io.redspace.ironsspellbooks.api.registry.AttributeRegistry.FIRE_SPELL_POWER;
import static io.redspace.ironsspellbooks.api.registry.AttributeRegistry.MANA_REGEN;
import static io.redspace.ironsspellbooks.api.registry.AttributeRegistry.MAX_MANA;
import static io.redspace.ironsspellbooks.api.registry.AttributeRegistry.SPELL_POWER;

import com.github.alexthe666.rats.server.entity.rat.TamedRat;
import com.galnono.ratlantean.RatlanteanMage;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry and tuning for every custom curio. Effects from the Rats mod are
 * looked up by id with null guards instead of hard references.
 */
public final class Curios {
    /**
     * Private so the class is only a static holder of registry objects.
     */
    private Curios() {}

    /**
     * Shared base properties for every curio here: the rarity comes from r, plus one more
     * no-argument property setting; RatCurioItem's constructor applies its own further setting on
     * top.
     */
    static Item.Properties p(Rarity r) {
        return new Item.Properties().m_41497_(r).m_41486_();
    }

    /** rats:plague mob effect, or null if it isn't registered. */
    static MobEffect plague() {
        // The lookup is repeated on every call with no caching, so PLAGUE_CENSER does a registry
        // lookup each server tick it is worn.
        return ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("rats", "plague"));
    }

    // ------------------------------------------------------------------
    // MELEE FAMILY
    // ------------------------------------------------------------------
    public static final RegistryObject<Item> MARBLED_HEART_RING = RatlanteanMage.ITEMS.register(
            "marbled_heart_ring", () -> new RatCurioItem(p(Rarity.UNCOMMON), 1)
            .add(() -> Attributes.f_22276_, 4, Operation.ADDITION));

    /**
     * ADDITION adds the amount flat, so its first bonus adds 10 to the attribute that
     * MARBLED_HEART_RING raises by 4.
     */
    public static final RegistryObject<Item> ABYSSAL_HEART_AMULET = RatlanteanMage.ITEMS.register(
            "abyssal_heart_amulet", () -> new RatCurioItem(p(Rarity.RARE), 1)
            .add(() -> Attributes.f_22276_, 10, Operation.ADDITION)
            .add(() -> Attributes.f_22284_, 2, Operation.ADDITION));

    /**
     * One flat bonus, so RatCurioItem gives it a single modifier whose UUID equals the slot UUID
     * (offset 0).
     */
    public static final RegistryObject<Item> FERAL_FANG_RING = RatlanteanMage.ITEMS.register(
            "feral_fang_ring", () -> new RatCurioItem(p(Rarity.UNCOMMON), 1)
            .add(() -> Attributes.f_22281_, 2, Operation.ADDITION));

    /**
     * MULTIPLY_BASE adds amount times the attribute's base value; with a base of 2, the 0.12 bonus
     * adds 0.24.
     */
    public static final RegistryObject<Item> BAGH_NAKH_BRACELET = RatlanteanMage.ITEMS.register(
            "bagh_nakh_bracelet", () -> new RatCurioItem(p(Rarity.RARE), 1)
            .add(() -> Attributes.f_22281_, 0.12, Operation.MULTIPLY_BASE)
            .add(() -> Attributes.f_22283_, 0.06, Operation.MULTIPLY_BASE));

    /**
     * Three bonuses give modifier UUID offsets of 0, 31 and 62 from the slot UUID, in the order of
     * the add calls.
     */
    public static final RegistryObject<Item> RAT_KING_WARBAND = RatlanteanMage.ITEMS.register(
            "rat_king_warband", () -> new RatCurioItem(p(Rarity.EPIC), 1)
            .add(() -> Attributes.f_22276_, 6, Operation.ADDITION)
            .add(() -> Attributes.f_22281_, 3, Operation.ADDITION)
            .add(() -> Attributes.f_22279_, 0.06, Operation.MULTIPLY_BASE));

    // ------------------------------------------------------------------
    // MAGIC FAMILY
    // ------------------------------------------------------------------
    public static final RegistryObject<Item> PSIONIC_CIRCLET = RatlanteanMage.ITEMS.register(
            "psionic_circlet", () -> new RatCurioItem(p(Rarity.RARE), 1)
            .add(SPELL_POWER::get, 0.1, Operation.MULTIPLY_BASE)
            .add(COOLDOWN_REDUCTION::get, 0.1, Operation.MULTIPLY_BASE));

    /**
     * The lore count of 2 makes the tooltip read the keys desc0 and desc1 under the item's
     * description id.
     */
    public static final RegistryObject<Item> SPIRIT_LANTERN = RatlanteanMage.ITEMS.register(
            "ratlantean_spirit_lantern", () -> new RatCurioItem(p(Rarity.RARE), 2)
            .add(MAX_MANA::get, 100, Operation.ADDITION)
            .add(MANA_REGEN::get, 0.15, Operation.MULTIPLY_BASE)
            .add(FIRE_SPELL_POWER::get, 0.1, Operation.MULTIPLY_BASE));

    /** Blood spell power, and strips rats:plague and poison from the wearer every tick. */
    public static final RegistryObject<Item> PLAGUE_CENSER = RatlanteanMage.ITEMS.register(
            "plague_doctor_censer", () -> new RatCurioItem(p(Rarity.RARE), 2)
            .add(BLOOD_SPELL_POWER::get, 0.08, Operation.MULTIPLY_BASE)
            .onTick((ctx, stack) -> {
                // The slot context's entity is the wearer the curio is equipped on.
                var e = ctx.entity();
                var plague = plague();
                // Skips the plague part when the Rats effect is not registered, and removes it
                // only when present.
                if (plague != null && e.m_21023_(plague)) e.m_21195_(plague);
                if (e.m_21023_(MobEffects.f_19614_)) e.m_21195_(MobEffects.f_19614_);
            }));

    /** Evocation power, plus a periodic buff aura for the wearer's own tamed rats nearby. */
    public static final RegistryObject<Item> PIED_PIPER_PENDANT = RatlanteanMage.ITEMS.register(
            "pied_piper_pendant", () -> new RatCurioItem(p(Rarity.RARE), 2)
            .add(EVOCATION_SPELL_POWER::get, 0.1, Operation.MULTIPLY_BASE)
            .onTick((ctx, stack) -> {
                var e = ctx.entity();
                // The wearer's own tick counter sets the phase, so two wearers pulse on different
                // ticks.
                if (e.f_19797_ % 40 != 0) return; // every 2s per wearer
                // Searches the wearer's bounding box grown by 16 blocks each way, keeping only
                // rats whose owner is this very entity object.
                for (TamedRat r : e.m_9236_().m_6443_(TamedRat.class,
                        e.m_20191_().m_82400_(16), r -> r.m_269323_() == e)) {
                    // Each effect lasts 60 ticks against a 40-tick pulse, so it is refreshed 20
                    // ticks before it would lapse.
                    r.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 0, true, true));
                    r.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 0, true, true));
                    // Unlike the two above, this effect passes false for the visible flag.
                    r.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0, true, false));
                }
            }));

    // ------------------------------------------------------------------
    // SURVIVAL FAMILY
    // ------------------------------------------------------------------
    /** Survival: every 30s feeds a hungry player a little. */
    public static final RegistryObject<Item> CHEESE_LOCKET = RatlanteanMage.ITEMS.register(
            "cheese_locket", () -> new RatCurioItem(p(Rarity.UNCOMMON), 2)
            .add(() -> Attributes.f_22276_, 2, Operation.ADDITION)
            .onTick((ctx, stack) -> {
                // Fires on every 600th tick of the player's own counter (30 s at 20 ticks per
                // second), and only when the food check passes; non-player wearers get only the
                // attribute bonus.
                if (ctx.entity() instanceof Player pl && pl.f_19797_ % 600 == 0 && pl.m_36324_().m_38721_()) {
                    // Adds 2 food points; vanilla FoodData adds saturation of 2 × 0.6 × 2 = 2.4,
                    // capped by the food level.
                    pl.m_36324_().m_38707_(2, 0.6f);
                    ((ServerLevel) pl.m_9236_()).m_8767_(ParticleTypes.f_123748_,
                            pl.m_20185_(), pl.m_20186_() + 1, pl.m_20189_(), 4, 0.3, 0.3, 0.3, 0);
                }
            }));

    /** Survival: keeps a short, refreshed fire resistance effect on the wearer. */
    public static final RegistryObject<Item> GREEN_LAVA_HEART = RatlanteanMage.ITEMS.register(
            "green_lava_heart", () -> new RatCurioItem(p(Rarity.EPIC), 2)
            .add(() -> Attributes.f_22276_, 4, Operation.ADDITION)
            .onTick((ctx, stack) -> {
                // Refreshes once a second with a 60-tick effect, so 40 ticks of overlap keep it
                // from running out between refreshes.
                var e = ctx.entity();
                if (e.f_19797_ % 20 == 0) {
                    // The seven-argument constructor sets ambient true, visible false and the
                    // final show-icon flag true.
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 60, 0, true, false, true));
                }
            }));

    /**
     * Four bonuses give UUID offsets of 0, 31, 62 and 93, so none of them collide within one slot.
     */
    public static final RegistryObject<Item> DUTCHWARDEN_BELL = RatlanteanMage.ITEMS.register(
            "dutchwarden_bell", () -> new RatCurioItem(p(Rarity.EPIC), 2)
            .add(() -> Attributes.f_22276_, 6, Operation.ADDITION)
            .add(SPELL_POWER::get, 0.15, Operation.MULTIPLY_BASE)
            .add(COOLDOWN_REDUCTION::get, 0.08, Operation.MULTIPLY_BASE)
            .add(ENDER_SPELL_POWER::get, 0.1, Operation.MULTIPLY_BASE));

    // ------------------------------------------------------------------
    // ARTIFACT
    // ------------------------------------------------------------------
    public static final RegistryObject<Item> SPIRIT_WINGS = RatlanteanMage.ITEMS.register(
            "ratlantean_spirit_wings", () -> new SpiritWingsItem(p(Rarity.EPIC)));

    /** Forces this class to load so the registrations above run. */
    public static void init() {
    }
}
