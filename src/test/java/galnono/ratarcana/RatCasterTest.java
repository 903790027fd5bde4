/*
 * Drives tome-holding rats through server ticks and reads counters on test spells. This shows when
 * a rat casts, what it pays, and how cooldown, cast time, a dying target and a throwing spell are
 * handled. TestSpell registers itself when it is constructed, so the six static spells exist once
 * for the whole class, and reset zeroes their counters before each test. caster builds a rat with
 * 100 mana and zero regen holding a corrupt tome with the given spells, and foe spawns a target 8
 * blocks away for the given rats.
 */
package galnono.ratarcana;

import static org.junit.jupiter.api.Assertions.*;

import com.github.alexthe666.rats.StandIn;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;

import galnono.TestGame;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Rats cast their tome's spells with their own mana. */
class RatCasterTest {
    /** A spell of the given kind (by its id) that counts its starts and casts, 10 mana. */
    static final class TestSpell extends AbstractSpell {
        /**
         * cd is the cooldown in seconds handed to the default config, boom makes onCast throw,
         * starts counts onServerPreCast calls and casts counts completed onCast calls.
         */
        final String path; final CastType type; final double cd; final boolean boom; int starts, casts;

        TestSpell(String path, CastType type, int castTime, double cd, boolean boom) {
            // castTime and baseManaCost are inherited fields; every test spell costs 10 mana,
            // which the mana assertions rely on.
            this.path = path; this.type = type; this.castTime = castTime; this.cd = cd; this.boom = boom; baseManaCost = 10;
            SpellRegistry.registry().register(getSpellResource(), this);
        }
        @Override public ResourceLocation getSpellResource() { return new ResourceLocation("galnono_test", path); }
        @Override public DefaultConfig getDefaultConfig() { return new DefaultConfig().setCooldownSeconds(cd); }
        @Override public CastType getCastType() { return type; }
        @Override public void onServerPreCast(Level l, int lvl, LivingEntity e, MagicData d) { starts++; }
        /**
         * A throwing spell never reaches casts++, so the tests use starts to see that it was
         * tried.
         */
        @Override public void onCast(Level l, int lvl, LivingEntity e, CastSource s, MagicData d) {
            if (boom) throw new IllegalStateException("boom");
            casts++;
        }
    }

    /**
     * Three instant spells with a 10 s cooldown, a long cast of 20 ticks, a continuous cast of 40
     * ticks, and an instant spell with no cooldown that throws. As statics, they keep their
     * counters across tests unless reset clears them.
     */
    static final TestSpell HEAL = new TestSpell("heal", CastType.INSTANT, 0, 10, false),
            BOLT = new TestSpell("bolt", CastType.INSTANT, 0, 10, false),
            HASTE = new TestSpell("haste", CastType.INSTANT, 0, 10, false),
            LANCE = new TestSpell("lance", CastType.LONG, 20, 10, false),
            RAY = new TestSpell("ray", CastType.CONTINUOUS, 40, 10, false),
            BOMB = new TestSpell("bomb", CastType.INSTANT, 0, 0, true);

    @BeforeEach
    void reset() {
        TestGame.reset();
        // Counters would otherwise carry over from an earlier test and break the exact counts
        // asserted below.
        for (TestSpell s : new TestSpell[]{HEAL, BOLT, HASTE, LANCE, RAY, BOMB}) s.starts = s.casts = 0;
    }

    /** A rat with a 300 tome holding these spells, 100 mana and no regen. */
    static TamedRat caster(TestSpell... spells) {
        TamedRat rat = TestGame.rat(0);
        ItemStack tome = new ItemStack(RatArcana.CORRUPT_RAT_TOME.get());
        for (TestSpell s : spells) ISpellContainer.addSpell(tome, s, 1);
        RatData.setGear(rat, RatData.TOME, tome);
        // With base regen 0, a change in mana can come only from casting, so 100 minus 10 per cast
        // can be asserted exactly.
        rat.m_21051_(AttributeRegistry.MANA_REGEN.get()).m_22100_(0);
        RatData.setMana(rat, 100);
        return rat;
    }

    /**
     * Spawned at x = 8, 8 blocks from a caster at the origin; each given rat is made to target it
     * through m_6710_.
     */
    static LivingEntity foe(TamedRat... rats) {
        TamedRat foe = StandIn.TAMED_RAT.get().m_20615_(TestGame.level());
        foe.m_6034_(8, 0, 0);
        TestGame.level().m_7967_(foe);
        for (TamedRat r : rats) r.m_6710_(foe);
        return foe;
    }

    @Test
    void attacksThenBuffsThenHealsBelowHalfHealthPayingMana() {
        TamedRat rat = caster(HEAL, BOLT, HASTE);
        TestGame.SERVER.tick(10);
        // With no target, a rat that passed the heal check has nothing to cast in its first 10
        // ticks.
        assertEquals(100, RatData.mana(rat)); // full health and no target: nothing to cast
        foe(rat);
        TestGame.SERVER.tick(10);
        // Once the rat has a target, the first pick is the attack, BOLT: 100 − 10 = 90 mana.
        assertEquals(1, BOLT.casts);
        assertEquals(90, RatData.mana(rat));
        TestGame.SERVER.tick(10);
        // BOLT is now cooling down for 10 s, so the next window picks HASTE.
        assertEquals(1, HASTE.casts);
        rat.m_21153_(3);
        // After m_21153_(3) the heal is chosen; three casts at 10 each leave 100 − 30 = 70.
        TestGame.SERVER.tick(10);
        assertEquals(1, HEAL.casts);
        assertEquals(70, RatData.mana(rat));
    }

    @Test
    void attackNeedsTargetInRangeAndSightAndManaForTheCost() {
        TamedRat rat = caster(BOLT);
        LivingEntity foe = foe(rat);
        // Three windows that each block the cast: the foe moved to 25 blocks, then a block at x =
        // 4 between rat and foe, then 9 mana against a cost of 10.
        foe.m_6034_(25, 0, 0);
        TestGame.SERVER.tick(10);
        foe.m_6034_(8, 0, 0);
        TestGame.level().blocks.put(new net.minecraft.core.BlockPos(4, 0, 0), net.minecraft.world.level.block.Blocks.f_50069_.m_49966_());
        TestGame.SERVER.tick(10);
        TestGame.level().blocks.clear();
        RatData.setMana(rat, 9);
        TestGame.SERVER.tick(10);
        // starts is still 0, so none of the three windows even began a cast.
        assertEquals(0, BOLT.starts);
        RatData.setMana(rat, 10);
        // Exactly 10 mana is enough to pay the cost of 10.
        TestGame.SERVER.tick(10);
        assertEquals(1, BOLT.casts);
    }

    @Test
    void cooldownIsScaledByCooldownReduction() {
        TamedRat rat = caster(HEAL);
        rat.m_21051_(AttributeRegistry.COOLDOWN_REDUCTION.get()).m_22100_(1.5);
        rat.m_21153_(3);
        TestGame.SERVER.tick(10);
        assertEquals(1, HEAL.casts);
        TestGame.SERVER.tick(110); // 200 ticks x (2 - 1.5) + 20
        assertEquals(1, HEAL.casts);
        // The first heal landed in the first 10 ticks. At 120 ticks the wait had not ended, and by
        // 130 it has, so a second heal goes off.
        TestGame.SERVER.tick(10);
        assertEquals(2, HEAL.casts);
    }

    @Test
    void longCastsWaitTheirCastTimeAndContinuousOnesFireEvery10Ticks() {
        // Two casters share one foe, so both spell kinds begin in the same 10-tick window.
        TamedRat lance = caster(LANCE), ray = caster(RAY);
        foe(lance, ray);
        TestGame.SERVER.tick(10);
        // The long cast has only started, while the continuous cast fired its first pulse at once.
        assertEquals(1, LANCE.starts);
        assertEquals(1, RAY.casts);
        TestGame.SERVER.tick(18);
        assertEquals(0, LANCE.casts);
        // The lance resolves on the 29th tick and not on the 28th, once its 20-tick cast time has
        // run.
        TestGame.SERVER.tick(1);
        assertEquals(1, LANCE.casts);
        TestGame.SERVER.tick(11);
        // Four pulses by tick 40, one every 10 ticks; 20 more ticks add none, because the 40-tick
        // duration is over and the 10 s cooldown blocks a restart.
        assertEquals(4, RAY.casts);
        TestGame.SERVER.tick(20);
        assertEquals(4, RAY.casts);
        assertFalse(MagicData.getPlayerMagicData(ray).isCasting());
    }

    @Test
    void castAbortsWhenTargetDiesAndAThrowingSpellIsBlacklisted() {
        TamedRat lance = caster(LANCE), bomber = caster(BOMB);
        LivingEntity foe = foe(lance, bomber);
        TestGame.SERVER.tick(10);
        assertTrue(MagicData.getPlayerMagicData(lance).isCasting());
        // Calling m_21153_(0) on the foe ends the lance's cast, so it never completes and the rat
        // is no longer casting.
        foe.m_21153_(0);
        TestGame.SERVER.tick(20);
        assertEquals(0, LANCE.casts);
        assertFalse(MagicData.getPlayerMagicData(lance).isCasting());

        // The bomber's old target is dead, so a new foe is given. BOMB has no cooldown, yet over
        // 40 ticks it started only once and was charged once (90 mana), so after it threw it was
        // not tried again.
        foe(bomber);
        TestGame.SERVER.tick(40);
        assertEquals(1, BOMB.starts);
        assertEquals(90, RatData.mana(bomber));
        assertFalse(MagicData.getPlayerMagicData(bomber).isCasting());
    }

    @Test
    void manaRegeneratesOnceASecondUpToMax() {
        // A plain rat with no gear and default regen; its mana stays 0 until the 20th tick.
        TamedRat rat = TestGame.rat(0);
        TestGame.SERVER.tick(19);
        assertEquals(0, RatData.mana(rat));
        TestGame.SERVER.tick(1);
        assertEquals(3, RatData.mana(rat)); // 2 + 1% of 100
        // One regen step from 99 would give 102, but mana is capped at 100.
        RatData.setMana(rat, 99);
        TestGame.SERVER.tick(20);
        assertEquals(100, RatData.mana(rat));
    }
}
