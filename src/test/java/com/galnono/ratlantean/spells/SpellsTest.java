/*
 * Exercises each spell by casting it as the test player through MagicManager.castSpell. Each test
 * then checks the projectiles, summons, health changes and effects it produces, plus the info
 * lines the spell reports for that level. reset() restores the shared game, clears
 * MagicManager.SPAWNED and the casting state, sets mana to 1000, zeroes the player's rotation and
 * removes its effects. Targets come from pirat(x, z), and the assertions take a fresh one to start
 * at 30 health, so damage shows as 30 minus the spell's damage.
 */
package com.galnono.ratlantean.spells;

import static com.galnono.ratlantean.RatlanteanMage.*;
import static com.galnono.ratlantean.RatlanteanEvents.*;
import static org.junit.jupiter.api.Assertions.*;

import com.github.alexthe666.rats.StandIn;
import com.github.alexthe666.rats.registry.RatsEffectRegistry;
import com.github.alexthe666.rats.server.entity.monster.GhostPirat;
import com.github.alexthe666.rats.server.entity.projectile.*;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;

import galnono.TestGame;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each of the 20 spells, cast by the player through Iron's cast pipeline. */
class SpellsTest {
    static final ServerPlayer P = TestGame.PLAYER;
    static final ServerLevel L = TestGame.level();

    @BeforeEach
    void reset() {
        TestGame.reset();
        MagicManager.SPAWNED.clear();
        MagicData.getPlayerMagicData(P).resetCastingState();
        // 1000 mana keeps cost out of every test. The psionic crush test also uses it to show that
        // a failed cast spends nothing.
        MagicData.getPlayerMagicData(P).setMana(1000);
        P.m_146922_(0);
        P.m_146926_(0);
        // The effect list is copied first so that removing effects does not change the collection
        // being looped over.
        new ArrayList<>(P.m_21220_()).forEach(i -> P.m_21195_(i.m_19544_()));
    }

    /** Casts as the player does and ticks the game until the cast is over. */
    static void cast(RegistryObject<AbstractSpell> s, int lvl) {
        assertTrue(MagicManager.castSpell(P, s.get(), lvl));
        // The loop is capped at 100 ticks, so a cast that never ends makes later assertions fail
        // instead of hanging the run.
        for (int i = 0; i < 100 && MagicData.getPlayerMagicData(P).isCasting(); i++) TestGame.SERVER.tick();
    }

    static String info(RegistryObject<AbstractSpell> s, int lvl) {
        List<String> out = new ArrayList<>();
        // Each line is rendered as its key followed by its argument array, for example
        // "ui.irons_spellbooks.damage[7.0]".
        for (MutableComponent c : s.get().getUniqueInfo(lvl, P)) out.add(c.key() + Arrays.toString(c.args()));
        return out.toString();
    }

    static <T> List<T> all(Class<T> c) { return L.entities().stream().filter(c::isInstance).map(c::cast).toList(); }

    /**
     * Reads the float that the spell stored under DMG in the entity's persistent data.
     */
    static float tag(Entity e) { return e.getPersistentData().m_128457_(DMG); }

    /** "duration/amplifier" of an effect, or null. */
    static String eff(LivingEntity e, MobEffect m) {
        // Formats an effect as duration/amplifier. For example, 600 ticks at amplifier 1 gives
        // "600/1".
        MobEffectInstance i = e.m_21124_(m);
        return i == null ? null : i.m_19557_() + "/" + i.m_19564_();
    }

    static GhostPirat pirat(double x, double z) {
        GhostPirat g = (GhostPirat) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("rats", "ghost_pirat")).m_20615_(L);
        g.m_6034_(x, 0, z);
        L.m_7967_(g);
        return g;
    }

    static List<Float> yaws(Class<? extends Projectile> c) {
        // The yaws are sorted ascending, so the first and last entries are the outermost
        // projectiles.
        return all(c).stream().map(Entity::m_146908_).sorted().toList();
    }

    @Test
    void laser() {
        cast(RATLANTEAN_LASER, 3);
        List<LaserBeam> beams = all(LaserBeam.class);
        assertEquals(3, beams.size());
        for (LaserBeam b : beams) {
            // Each beam must be fully green with red and blue under one half, and must have a base
            // damage equal to its tag.
            assertTrue(b.getG() == 1f && b.getR() < 0.5f && b.getB() < 0.5f);
            assertEquals(7f, tag(b));
            assertEquals(7.0, b.getBaseDamage(), 1e-6);
            assertSame(P, b.m_19749_());
        }
        assertEquals("[ui.irons_spellbooks.damage[7.0], ui.irons_spellbooks.projectile_count[3]]", info(RATLANTEAN_LASER, 3));
    }

    @Test
    void cheeseBarrage() {
        cast(CHEESE_BARRAGE, 6);
        List<Float> y = yaws(CheeseCannonball.class);
        assertEquals(8, y.size());
        // Eight balls leave seven gaps. With about 7 degrees per gap the total spread is about 49
        // degrees, centred near yaw 0 by the next check.
        assertEquals(7, (y.get(7) - y.get(0)) / 7, 0.3); // aim noise stays under 1 degree
        assertEquals(0, (y.get(7) + y.get(0)) / 2, 1);
        assertEquals(9f, tag(all(CheeseCannonball.class).get(0)));
        assertEquals("[ui.irons_spellbooks.damage[9.0], ui.irons_spellbooks.projectile_count[8]]", info(CHEESE_BARRAGE, 6));
    }

    @Test
    void plagueCloud() {
        GhostPirat aimed = pirat(0, 8), near = pirat(3.5, 9), far = pirat(6, 8);
        cast(PLAGUE_CLOUD, 3);
        // Both pirats inside the radius drop from 30 to 25, which is the 5 damage shown in the
        // info. far, at x 6, stays at 30, and the caster is unharmed.
        assertEquals(25, aimed.m_21223_());
        assertEquals(25, near.m_21223_());
        assertEquals(30, far.m_21223_());
        assertEquals(P.m_21233_(), P.m_21223_());
        assertEquals("159/1", eff(aimed, RatsEffectRegistry.PLAGUE.get())); // it has ticked once since
        AreaEffectCloud cloud = all(AreaEffectCloud.class).get(0);
        // The cloud sits exactly at the aimed target's position.
        assertEquals(aimed.m_20182_(), cloud.m_20182_());
        assertEquals(4f, cloud.radius);
        assertEquals(160, cloud.duration);
        assertSame(RatsEffectRegistry.PLAGUE.get(), cloud.effects.get(0).m_19544_());
        assertEquals("[ui.irons_spellbooks.damage[5.0], ui.irons_spellbooks.radius[4.0], ui.irons_spellbooks.duration[8s]]",
                info(PLAGUE_CLOUD, 3));
    }

    @Test
    void ratSwarm() {
        cast(RAT_SWARM, 2);
        List<TamedRat> rats = all(TamedRat.class);
        assertEquals(4, rats.size());
        for (TamedRat r : rats) {
            assertSame(P, r.m_269323_());
            // Every summoned rat sits exactly 1.5 blocks from the caster.
            assertEquals(1.5, Math.sqrt(r.m_20280_(P)), 1e-6);
            // SWARM holds an expiry 600 ticks after the current game time, which matches the "30s"
            // in the info.
            assertEquals(L.m_46467_() + 600, r.getPersistentData().m_128454_(SWARM));
            assertEquals(P.m_20148_(), r.getPersistentData().m_128342_(SWARM_OWNER));
            assertEquals("600/1", eff(r, MobEffects.f_19600_));
            assertEquals("600/1", eff(r, MobEffects.f_19596_));
            assertEquals("Swarm Rat", r.m_7770_().getString());
        }
        assertEquals("[ui.irons_spellbooks.summon_count[4], ui.irons_spellbooks.duration[30s]]", info(RAT_SWARM, 2));
    }

    @Test
    void spiritFlames() {
        cast(SPIRIT_FLAMES, 3);
        List<RatlanteanFlame> f = all(RatlanteanFlame.class);
        assertEquals(3, f.size());
        for (RatlanteanFlame x : f) {
            assertEquals(12f, tag(x));
            // Every flame moves forward along z faster than 1 per tick.
            assertTrue(x.m_20184_().f_82481_ > 1);
        }
        assertEquals("[ui.irons_spellbooks.damage[12.0], ui.irons_spellbooks.projectile_count[3]]", info(SPIRIT_FLAMES, 3));
    }

    @Test
    void rattlingGunfire() {
        cast(RATTLING_GUNFIRE, 1); // a 60-tick channel
        TestGame.SERVER.tick(10);
        List<RattlingGunBullet> b = all(RattlingGunBullet.class);
        // After the cast loop and ten more ticks, 30 bullets exist.
        assertEquals(30, b.size());
        assertEquals(2f, tag(b.get(0)));
        assertEquals(2.0, b.get(0).getBaseDamage(), 1e-6);
        // At 2 damage per bullet, the stated 20 damage per second is 10 bullets per second.
        assertEquals("20.0 damage per second", RATTLING_GUNFIRE.get().getUniqueInfo(1, P).get(1).getString());
    }

    @Test
    void arrowRain() {
        pirat(0, 12);
        cast(ARROW_RAIN, 2);
        List<RatlantisArrow> a = all(RatlantisArrow.class);
        assertEquals(10, a.size());
        for (RatlantisArrow x : a) {
            // Every arrow starts within 3.5 blocks horizontally of the target at (0, 12) and
            // between 12 and 16 blocks up, and is already falling.
            assertTrue(Math.hypot(x.m_20185_(), x.m_20189_() - 12) <= 3.5);
            assertTrue(x.m_20186_() >= 12 && x.m_20186_() <= 16);
            assertTrue(x.m_20184_().f_82480_ < -1.5);
            assertEquals(AbstractArrow.Pickup.DISALLOWED, x.f_36705_);
            assertEquals(5f, tag(x));
            // The arrow's own damage value is 5 / 1.6 = 3.125, while its tag keeps 5.
            assertEquals(5 / 1.6, x.m_36789_(), 1e-6);
        }
        assertEquals("[ui.irons_spellbooks.damage[5.0], ui.irons_spellbooks.projectile_count[10], ui.irons_spellbooks.radius[3.5]]",
                info(ARROW_RAIN, 2));
    }

    @Test
    void plagueBolt() {
        cast(PLAGUE_BOLT, 3);
        PlagueShot s = all(PlagueShot.class).get(0);
        assertEquals(8f, tag(s));
        assertEquals(8.0, s.damage);
        // The shot is marked with 1 under PLAGUE in its persistent data.
        assertEquals(1, s.getPersistentData().m_128451_(PLAGUE));
        assertTrue(s.m_20184_().f_82481_ > 2);
        assertEquals("[ui.irons_spellbooks.damage[8.0]]", info(PLAGUE_BOLT, 3));
    }

    @Test
    void dutchratCutlass() {
        cast(DUTCHRAT_CUTLASS, 3);
        List<Float> y = yaws(DutchratSword.class);
        assertEquals(3, y.size());
        assertEquals(-10, y.get(0), 0.5);
        assertEquals(0, y.get(1), 0.5);
        assertEquals(10, y.get(2), 0.5);
        assertEquals(10f, tag(all(DutchratSword.class).get(0)));
        assertEquals("[ui.irons_spellbooks.damage[10.0], ui.irons_spellbooks.projectile_count[3]]", info(DUTCHRAT_CUTLASS, 3));
    }

    @Test
    void psionicCrush() {
        GhostPirat beyond = pirat(0, 30);
        // With only a pirat at z 30 there is no valid target, so the cast is refused with a red
        // cast_error_target message and no mana is spent.
        assertFalse(MagicManager.castSpell(P, PSIONIC_CRUSH.get(), 1));
        assertEquals("ui.irons_spellbooks.cast_error_target", ((MutableComponent) P.shown.get(0).message()).key());
        assertEquals(List.of(ChatFormatting.RED), P.shown.get(0).message().formats());
        assertEquals(1000, MagicData.getPlayerMagicData(P).getMana());
        GhostPirat tgt = pirat(0, 20), other = pirat(2, 20);
        cast(PSIONIC_CRUSH, 1);
        // The target is lifted with an upward velocity of 1.1.
        assertEquals(1.1, tgt.m_20184_().f_82480_);
        assertNotNull(tgt.m_21124_(MobEffects.f_19620_));
        // The slam lands on the 14th tick: health is still 30 after 13 ticks, then 22 with a
        // downward velocity of 2.8.
        TestGame.SERVER.tick(13);
        assertEquals(30, tgt.m_21223_());
        TestGame.SERVER.tick(1);
        assertEquals(22, tgt.m_21223_());
        assertEquals(-2.8, tgt.m_20184_().f_82480_);
        TestGame.SERVER.tick(5);
        assertEquals(30, other.m_21223_());
        TestGame.SERVER.tick(1);
        // The neighbour two blocks away is hit six ticks later, for 4 damage.
        assertEquals(26, other.m_21223_());
        assertEquals(22, tgt.m_21223_());
        assertEquals(30, beyond.m_21223_());
    }

    @Test
    void cheeseQuakeByARat() {
        TamedRat caster = TestGame.rat(0), mine = TestGame.rat(-2);
        P.m_6034_(1, 0, 0);
        GhostPirat foe = pirat(2, 0), far = pirat(5, 0);
        // castSpell is called directly with a rat as the caster and no ticking, so the quake's
        // effects must already apply when the call returns.
        assertTrue(MagicManager.castSpell(caster, CHEESE_QUAKE.get(), 1));
        assertEquals(25, foe.m_21223_());
        // The foe at x 2 takes 5 damage and is knocked 0.8 along x and 0.65 up.
        assertEquals(0.8, foe.m_20184_().f_82479_, 1e-6);
        assertEquals(0.65, foe.m_20184_().f_82480_);
        assertEquals("60/1", eff(foe, MobEffects.f_19597_));
        assertEquals(30, far.m_21223_());
        // The nearby player and rat mine are spared, and the pirat at x 5 is outside the 3.5
        // radius.
        assertEquals(P.m_21233_(), P.m_21223_());
        assertEquals(mine.m_21233_(), mine.m_21223_());
        assertNull(eff(mine, MobEffects.f_19597_));
        assertEquals("[ui.irons_spellbooks.damage[5.0], ui.irons_spellbooks.radius[3.5]]", info(CHEESE_QUAKE, 1));
    }

    @Test
    void blackDeath() {
        GhostPirat foe = pirat(5, 0), far = pirat(9, 0);
        TamedRat mine = TestGame.rat(3);
        cast(BLACK_DEATH, 2);
        // The foe at x 5 takes 8 damage and three effects, while the pirat at x 9 is outside the
        // radius of 8.
        assertEquals(22, foe.m_21223_());
        assertEquals("199/1", eff(foe, RatsEffectRegistry.PLAGUE.get())); // each has ticked once since
        assertEquals("99/1", eff(foe, MobEffects.f_19615_));
        assertEquals("159/0", eff(foe, MobEffects.f_19613_));
        assertEquals(30, far.m_21223_());
        // The caster's own rat at 3 keeps full health and gets no effects at all.
        assertEquals(mine.m_21233_(), mine.m_21223_());
        assertTrue(mine.m_21220_().isEmpty());
        assertEquals("[ui.irons_spellbooks.damage[8.0], ui.irons_spellbooks.radius[8.0], ui.irons_spellbooks.effect_length[10s]]",
                info(BLACK_DEATH, 2));
    }

    @Test
    void automatonOverload() {
        cast(AUTOMATON_OVERLOAD, 1);
        List<LaserBeam> b = all(LaserBeam.class);
        assertEquals(28, b.size());
        // Of the 28 beams, half fly level and half angle downward.
        assertEquals(14, b.stream().filter(x -> x.m_20184_().f_82480_ == 0).count());
        assertEquals(14, b.stream().filter(x -> x.m_20184_().f_82480_ < 0).count());
        assertTrue(b.stream().allMatch(x -> x.getG() == 1f && tag(x) == 5f && x.getBaseDamage() == 5));
        assertEquals("[ui.irons_spellbooks.damage[5.0], ui.irons_spellbooks.projectile_count[28]]", info(AUTOMATON_OVERLOAD, 1));
    }

    @Test
    void cheeseFeast() {
        P.m_21153_(10);
        cast(CHEESE_FEAST, 2);
        // Health rises from 10 to 15, which matches the 5.0 healing shown.
        assertEquals(15, P.m_21223_());
        assertEquals("140/0", eff(P, MobEffects.f_19605_));
        assertEquals("[ui.irons_spellbooks.healing[5.0]]", info(CHEESE_FEAST, 2));
    }

    @Test
    void ratAgility() {
        cast(RAT_AGILITY, 2);
        assertEquals("1000/1", eff(P, MobEffects.f_19596_));
        assertEquals("1000/0", eff(P, MobEffects.f_19603_));
        assertEquals("200/0", eff(P, MobEffects.f_19591_));
        assertEquals("[ui.irons_spellbooks.effect_length[50s]]", info(RAT_AGILITY, 2));
    }

    @Test
    void marbledAegis() {
        cast(MARBLED_AEGIS, 5);
        // Amplifier 4 is level 5 of the absorption effect at 4 points per level, which gives the
        // 20 reported.
        assertEquals("600/4", eff(P, MobEffects.f_19617_));
        assertEquals("400/1", eff(P, MobEffects.f_19606_));
        assertEquals("[ui.irons_spellbooks.absorption[20], ui.irons_spellbooks.effect_length[20s]]", info(MARBLED_AEGIS, 5));
    }

    @Test
    void psionicFocus() {
        cast(PSIONIC_FOCUS_SPELL, 2);
        assertEquals("600/1", eff(P, PSIONIC_FOCUS.get()));
        // The custom info line carries two level-based numbers, 16 and 12, at level 2.
        assertEquals("[ui.galnono_ratlantean.psionic[16, 12], ui.irons_spellbooks.effect_length[30s]]", info(PSIONIC_FOCUS_SPELL, 2));
    }

    @Test
    void plagueDoctorRemedy() {
        MobEffect plague = RatsEffectRegistry.PLAGUE.get();
        TamedRat mine = TestGame.rat(3);
        GhostPirat foe = pirat(3, 0);
        P.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100));
        P.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100));
        mine.m_7292_(new MobEffectInstance(plague, 100));
        foe.m_7292_(new MobEffectInstance(plague, 100));
        cast(PLAGUE_DOCTOR_REMEDY, 1);
        // On the caster only f_19614_ is cleared, while f_19596_ keeps its full 100 ticks.
        assertNull(eff(P, MobEffects.f_19614_));
        assertEquals("100/0", eff(P, MobEffects.f_19596_));
        assertEquals("140/0", eff(P, MobEffects.f_19605_));
        // An allied rat in range is cleansed and also gets f_19605_, while the foe keeps its
        // plague and gets nothing.
        assertNull(eff(mine, plague));
        assertEquals("140/0", eff(mine, MobEffects.f_19605_));
        assertEquals("100/0", eff(foe, plague));
        assertNull(eff(foe, MobEffects.f_19605_));
        assertEquals("[ui.irons_spellbooks.radius[6.0], ui.irons_spellbooks.effect_length[7s]]", info(PLAGUE_DOCTOR_REMEDY, 1));
    }

    @Test
    void ratKingsCommand() {
        TamedRat mine = TestGame.rat(5), far = TestGame.rat(20);
        // stray is created directly from the entity type without going through TestGame.rat. It
        // must stay at 2 health with no effects.
        TamedRat stray = StandIn.TAMED_RAT.get().m_20615_(L);
        L.m_7967_(stray);
        mine.m_21153_(2);
        stray.m_21153_(2);
        cast(RAT_KINGS_COMMAND, 2);
        // rat mine is healed by 0.6 of 8 points, going from 2 to 6.8.
        assertEquals(2 + 8 * 0.6f, mine.m_21223_(), 1e-5);
        assertEquals("599/1", eff(mine, MobEffects.f_19600_)); // it has ticked once since
        assertEquals("599/0", eff(mine, MobEffects.f_19606_));
        assertEquals("599/0", eff(mine, MobEffects.f_19596_));
        assertEquals(2, stray.m_21223_());
        assertTrue(stray.m_21220_().isEmpty() && far.m_21220_().isEmpty());
        assertEquals("[ui.irons_spellbooks.radius[16.0], ui.irons_spellbooks.effect_length[30s]]", info(RAT_KINGS_COMMAND, 2));
    }

    @Test
    void ratlanteanPhase() {
        cast(RATLANTEAN_PHASE, 2);
        // With nothing in the way, the player moves 10 blocks forward and lands block-centred at
        // (0.5, 0, 9.5).
        assertEquals("(0.5, 0.0, 9.5)", pos(P));
        P.m_6034_(0, 0, 0);
        L.blocks.put(new BlockPos(0, 1, 4), Blocks.f_50069_.m_49966_()); // wall at eye height
        L.blocks.put(new BlockPos(0, 0, 3), Blocks.f_50069_.m_49966_()); // a step before it
        cast(RATLANTEAN_PHASE, 2);
        // The wall at z 4 stops the move, and the player ends on top of the step at z 3: y 1, z
        // 3.5.
        assertEquals("(0.5, 1.0, 3.5)", pos(P));
        assertEquals("[ui.irons_spellbooks.distance[10.0]]", info(RATLANTEAN_PHASE, 2));
    }

    static String pos(Entity e) { return "(" + e.m_20185_() + ", " + e.m_20186_() + ", " + e.m_20189_() + ")"; }
}
