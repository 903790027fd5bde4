/*
 * Exercises RatlanteanEvents in three areas: hits from spell projectiles tagged with their own
 * damage, the per-level delayed task queue behind later(), and swarm rats marked with SWARM and
 * SWARM_OWNER persistent data. pirat() spawns a ghost pirat at an x position. hit() sends arrow
 * damage from a projectile whose cause is P. swarmRat() tags a tamed rat with an expiry game time
 * and a caster UUID. Swarm targeting is re-evaluated on a 20-tick rhythm, so those tests advance
 * time in steps of 20.
 */
package com.galnono.ratlantean;

import static com.galnono.ratlantean.RatlanteanEvents.*;
import static org.junit.jupiter.api.Assertions.*;

import com.github.alexthe666.rats.registry.RatsEffectRegistry;
import com.github.alexthe666.rats.server.entity.monster.GhostPirat;
import com.github.alexthe666.rats.server.entity.projectile.PlagueShot;
import com.github.alexthe666.rats.server.entity.projectile.RatlantisArrow;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;

import galnono.TestGame;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Tagged spell damage, delayed tasks and swarm rats. */
class RatlanteanEventsTest {
    static final ServerPlayer P = TestGame.PLAYER;
    static final ServerLevel L = TestGame.level();
    /**
     * Created lazily on first use and then reused, so reruns do not keep adding levels.
     */
    static ServerLevel other;

    @BeforeEach
    void reset() { TestGame.reset(); }

    static GhostPirat pirat(double x) {
        GhostPirat g = (GhostPirat) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("rats", "ghost_pirat")).m_20615_(L);
        g.m_6034_(x, 0, 0);
        L.m_7967_(g);
        return g;
    }

    /** The host's part when a projectile hits: its owner causes the damage. */
    static boolean hit(Entity target, Entity proj, float amount) {
        return target.m_6469_(new DamageSource("arrow", proj, P), amount);
    }

    static TamedRat swarmRat(double x, long expire, UUID caster) {
        TamedRat r = TestGame.rat(x);
        // SWARM holds the game time at which the rat expires, and SWARM_OWNER holds the UUID of
        // the caster, which may be a player or a mob.
        r.getPersistentData().m_128356_(SWARM, expire);
        r.getPersistentData().m_128362_(SWARM_OWNER, caster);
        return r;
    }

    @Test
    void taggedHitDealsTheTaggedAmountAndPlagues() {
        // Clearing the casting state and setting mana to 1000 lets the level-3 cast succeed
        // whatever a previous test left behind.
        MagicData.getPlayerMagicData(P).resetCastingState();
        MagicData.getPlayerMagicData(P).setMana(1000);
        assertTrue(MagicManager.castSpell(P, RatlanteanMage.PLAGUE_BOLT.get(), 3));
        PlagueShot shot = (PlagueShot) L.entities().stream().filter(e -> e instanceof PlagueShot).findFirst().get();
        GhostPirat g = pirat(3);
        assertTrue(hit(g, shot, 1));
        // The untagged test shows this pirat dropping from 30 to 27 after 3 damage. Here the
        // passed amount of 1 becomes 8, the tagged value, and the hit also applies plague for 160
        // ticks at amplifier 1.
        assertEquals(22, g.m_21223_());
        MobEffectInstance plague = g.m_21124_(RatsEffectRegistry.PLAGUE.get());
        assertEquals(160, plague.m_19557_());
        assertEquals(1, plague.m_19564_());
        // The same tagged shot hitting its own caster is cancelled, so the caster's health stays
        // full.
        assertFalse(hit(P, shot, 1));
        assertEquals(P.m_21233_(), P.m_21223_());
    }

    @Test
    void untaggedHitPassesUnchanged() {
        GhostPirat g = pirat(3);
        assertTrue(hit(g, new RatlantisArrow(L, P), 3));
        assertEquals(27, g.m_21223_());
        assertTrue(g.m_21220_().isEmpty());
        // An untagged projectile from P still hurts P, so only tagged shots spare their caster.
        assertTrue(hit(P, new RatlantisArrow(L, P), 3));
        assertEquals(P.m_21233_() - 3, P.m_21223_());
    }

    @Test
    void laterRunsOnItsOwnLevelsEndTickAtOrAfterTheDelay() {
        if (other == null) other = TestGame.SERVER.newLevel();
        List<String> ran = new ArrayList<>();
        // The queue holds "a" after 3 ticks, a task on the other level, a throwing task and a task
        // that queues another with delay 0.
        RatlanteanEvents.later(L, 3, () -> ran.add("a"));
        RatlanteanEvents.later(other, 0, () -> ran.add("other"));
        RatlanteanEvents.later(L, 1, () -> { throw new IllegalStateException(); });
        RatlanteanEvents.later(L, 1, () -> RatlanteanEvents.later(L, 0, () -> ran.add("queued")));
        L.tick();
        assertEquals(List.of(), ran);
        L.tick();
        // After two ticks only the nested zero-delay task has run. It runs in the same pass that
        // queued it, and the exception from its sibling does not stop it.
        assertEquals(List.of("queued"), ran);
        L.tick();
        assertEquals(List.of("queued", "a"), ran);
        // The other level's task waits for that level's own tick, which shows that each level
        // keeps a separate queue.
        other.tick();
        assertEquals(List.of("queued", "a", "other"), ran);
        ServerLevel gone = TestGame.SERVER.newLevel();
        WeakReference<Runnable> task = queue(gone);
        // Unloading the level must drop its queue. GC runs up to ten times until the weakly held
        // task is cleared.
        TestGame.SERVER.unloadLevel(gone);
        for (int i = 0; i < 10 && task.get() != null; i++) System.gc();
        assertNull(task.get());
    }

    /** A task queued on the level, held here only weakly. */
    static WeakReference<Runnable> queue(ServerLevel level) {
        // A fresh method reference, so that the level's queue holds the only strong reference to
        // it.
        Runnable task = level::m_46467_;
        RatlanteanEvents.later(level, 5, task);
        return new WeakReference<>(task);
    }

    @Test
    void swarmRatFadesOnTheTickAfterItsExpiry() {
        // The rat expires 3 ticks from now. It survives 3 ticks and is removed on the fourth, with
        // f_123759_ particles at x 2, while the untagged rat stays.
        TamedRat r = swarmRat(2, L.m_46467_() + 3, P.m_20148_()), plain = TestGame.rat(4);
        TestGame.SERVER.tick(3);
        assertTrue(L.entities().contains(r));
        TestGame.SERVER.tick(1);
        assertFalse(L.entities().contains(r));
        assertTrue(L.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123759_ && p.x() == 2));
        assertTrue(L.entities().contains(plain));
    }

    @Test
    void idleSwarmRatTargetsWhatThePlayerFightsElseTheNearestHostile() {
        TamedRat r = swarmRat(1, L.m_46467_() + 1000, P.m_20148_());
        GhostPirat nearer = pirat(4), fought = pirat(17);
        pirat(5);
        // Targets are chosen on the 20th tick. The rat first takes the nearest hostile, the pirat
        // at x 4 rather than the ones at x 5 or x 17.
        TestGame.SERVER.tick(19);
        assertNull(r.m_5448_());
        TestGame.SERVER.tick(1);
        assertSame(nearer, r.m_5448_());
        fought.m_6469_(new DamageSource("player", P, P), 1);
        TestGame.SERVER.tick(20);
        assertSame(nearer, r.m_5448_()); // still busy with a live target
        // Once the nearer pirat is gone, the mob the player fought wins over the closer pirat at x
        // 5.
        nearer.m_146870_();
        TestGame.SERVER.tick(20);
        assertSame(fought, r.m_5448_());
    }

    @Test
    void idleSwarmRatTargetsAMobSummonersTargetElseItsAttacker() {
        GhostPirat summoner = pirat(40), targeted = pirat(16), attacker = pirat(18);
        // With a mob as caster, the rat takes the caster's target first, and once that is gone and
        // cleared, the mob that attacked the caster.
        TamedRat r = swarmRat(1, L.m_46467_() + 1000, summoner.m_20148_());
        summoner.m_6710_(targeted);
        TestGame.SERVER.tick(20);
        assertSame(targeted, r.m_5448_());
        targeted.m_146870_();
        summoner.m_6710_(null);
        summoner.m_6469_(new DamageSource("mob", attacker, attacker), 1);
        TestGame.SERVER.tick(20);
        assertSame(attacker, r.m_5448_());
    }

    @Test
    void swarmRatNeverTargetsItsSummonerOrATamedRat() {
        GhostPirat summoner = pirat(2);
        pirat(6);
        TamedRat r = swarmRat(1, L.m_46467_() + 1000, summoner.m_20148_());
        TestGame.SERVER.tick(20);
        // With a mob caster that has no target or attacker, the rat picks nothing, not even the
        // pirat at x 6 or the caster itself at x 2.
        assertNull(r.m_5448_());
        TamedRat bitten = TestGame.rat(3);
        bitten.m_6469_(new DamageSource("mob", summoner, summoner), 1);
        // Moving the caster out to x 30 still leaves the bitten tamed rat untargeted, even though
        // it was the caster's victim.
        summoner.m_6034_(30, 0, 0);
        TestGame.SERVER.tick(20);
        assertNull(r.m_5448_());
    }
}
