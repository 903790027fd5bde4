/*
 * Runs the boss's fight each tick: refresh the target, count down every cooldown, then either play
 * the current melee move, hold still while a spell is being cast, or reposition and, once
 * actionDelay runs out, pick a new action. chooseAction tries, in this order, Marbled Aegis, a
 * crew summon, melee (phase 2 and up) and a weighted spell, and most branches end in finishAction,
 * which sets the next pause. A melee move is timed by moveTick against its hit ticks, and each hit
 * calls hit(), which uses arc, sweep, throwCutlass and spellEffect. The cooldown arrays are
 * indexed by Move ordinal and CASTS position, and a non-null current keeps the goal running.
 */
package com.galnono.ratlantean.boss;

import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.NightwardenBossEntity;
import com.github.alexthe666.rats.server.entity.projectile.DutchratSword;
import com.galnono.ratlantean.RatlanteanEvents;
import com.galnono.ratlantean.RatlanteanMage;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.network.SyncAnimationPacket;
import io.redspace.ironsspellbooks.particle.BlastwaveParticleOptions;
import io.redspace.ironsspellbooks.setup.PacketDistributor;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;

/**
 * Per-tick brain for the Dutchwarden. Spell and move use is governed by cooldowns, range bands
 * and phase; spell levels are the base levels scaled by +1 per phase.
 */
public class DutchwardenFightGoal extends Goal {

    // ---- Melee moveset (anim, length, hit ticks, range band, min phase, cooldown) ----

    enum Move {
        /**
         * Hit ticks count from 1 and are checked only while moveTick is at most length, so a hit
         * past length never fires. The last entry must be the largest, because tickMove stops
         * facing after it and hit() treats that index as the finale. Both reaps have cooldown 0,
         * so they stay eligible whenever the distance fits. chooseAction only tries melee in phase
         * 2 or later, so the minPhase of 2 adds no extra limit.
         */
        PLAGUE_REAP_RIGHT("RIGHT_SWING", 26, new int[]{9}, 0, 4.8, 2, 0),
        PLAGUE_REAP_LEFT("LEFT_SWING", 26, new int[]{9}, 0, 4.8, 2, 0),
        CUTLASS_STORM("SCYTHE_THROW", 50, new int[]{15, 20, 25, 30}, 4, 22, 2, 160),
        MARBLED_SLAM("BIG_SLAM", 70, new int[]{48}, 0, 7.0, 2, 220),
        PLAGUE_WHIRL("SCYTHE_SPIN_FORWARD", 70, new int[]{40, 45, 50, 55, 60}, 3, 13, 2, 240),
        BLACK_TIDE("JUMP_COMBO", 90, new int[]{9, 36, 66, 71, 77}, 0, 9.0, 3, 360);

        final String anim;
        final int length;
        final int[] hits;
        final double minRange;
        /**
         * minRange and maxRange are inclusive bounds on the boss-to-target distance. For example,
         * CUTLASS_STORM qualifies from 4 to 22 blocks.
         */
        final double maxRange;
        final int minPhase;
        /**
         * The cooldown starts when the move starts, so it also counts down while the move plays.
         * BLACK_TIDE is blocked again for 360 ticks, and 90 of those are its own animation.
         */
        final int cooldown;

        Move(String anim, int length, int[] hits, double minRange, double maxRange, int minPhase,
             int cooldown) {
            this.anim = anim;
            this.length = length;
            this.hits = hits;
            this.minRange = minRange;
            this.maxRange = maxRange;
            this.minPhase = minPhase;
            this.cooldown = cooldown;
        }
    }

    // ---- Spell kit (spell, base level, range band, min phase, cooldown ticks, weight) ----

    record Cast(RegistryObject<AbstractSpell> spell, int level, double minRange, double maxRange,
                int minPhase, int cooldown, int weight) {
    }

    /**
     * castCooldowns is indexed by position in this list, so reordering is fine but every entry
     * must stay distinct, because chooseAction finds the slot with indexOf. The cast level is the
     * base plus (phase - 1), capped at the spell's maximum. PLAGUE_BOLT is level 8 in phase 1 and
     * level 10 in phase 3.
     */
    static final List<Cast> CASTS = List.of(
            new Cast(RatlanteanMage.PLAGUE_BOLT, 8, 3, 30, 1, 40, 6),
            new Cast(RatlanteanMage.RATLANTEAN_LASER, 6, 3, 28, 1, 70, 5),
            new Cast(RatlanteanMage.CHEESE_BARRAGE, 5, 2, 18, 1, 90, 4),
            new Cast(RatlanteanMage.PSIONIC_CRUSH, 5, 4, 24, 1, 200, 3),
            new Cast(RatlanteanMage.SPIRIT_FLAMES, 4, 2, 16, 1, 180, 3),
            new Cast(RatlanteanMage.ARROW_RAIN, 5, 6, 30, 1, 260, 2),
            new Cast(RatlanteanMage.PLAGUE_CLOUD, 4, 0, 12, 2, 300, 2),
            new Cast(RatlanteanMage.AUTOMATON_OVERLOAD, 4, 0, 14, 3, 400, 2),
            new Cast(RatlanteanMage.BLACK_DEATH, 3, 0, 9, 3, 600, 1));

    /**
     * chooseAction subtracts phase * 100 from this value, so the actual wait is 500, 400 or 300
     * ticks in phases 1 to 3.
     */
    static final int GHOST_CREW_COOLDOWN = 600; // 30s
    static final int AEGIS_COOLDOWN = 700;      // 35s
    /**
     * crewCount counts tagged mobs within a box grown by 32 blocks around the boss, so crew that
     * stray farther no longer count toward the cap.
     */
    static final int MAX_CREW = 5;

    /**
     * The tag holds the summoning boss's UUID, but isCrew only checks that the key exists. Crew
     * from any boss therefore count as crew and are spared by arc.
     */
    static final String CREW = "galnono_ratlantean_dutchwarden_crew";

    private final DutchwardenEntity boss;
    private LivingEntity target;

    /**
     * While current is non-null a move is playing. m_8045_ keeps the goal alive and m_8037_ hands
     * each tick to tickMove.
     */
    private Move current;
    private int moveTick;
    /**
     * actionDelay is decremented only on repositioning ticks, so it pauses during moves and casts.
     * The starting 40 delays the first action.
     */
    private int actionDelay = 40;
    private int strafeDir = 1;
    /**
     * strafeTimer starts at 0, so the first phase-1 strafe tick flips the direction at once and
     * the boss begins strafing with strafeDir = -1.
     */
    private int strafeTimer;
    /**
     * The first summon is held back for 200 ticks of this goal's ticking.
     */
    private int ghostCrewCooldown = 200;
    private int aegisCooldown = 0;
    private final int[] moveCooldowns = new int[Move.values().length];
    private final int[] castCooldowns = new int[CASTS.size()];

    public DutchwardenFightGoal(DutchwardenEntity boss) {
        this.boss = boss;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /** 1-3 from the boss's current phase. */
    int phase() {
        // Any phase that is neither SECOND nor THIRD, null included, maps to 1.
        NightwardenBossEntity.Phase p = boss.getCurrentPhase();
        return p == NightwardenBossEntity.Phase.THIRD
                ? 3
                : p == NightwardenBossEntity.Phase.SECOND ? 2 : 1;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity t = boss.m_5448_();
        // The goal can start only with a living target, and never while a phase transition is
        // running or while m_21224_ reports true.
        return t != null && t.m_6084_() && !boss.isPhaseTransitioning() && !boss.m_21224_();
    }

    @Override
    public boolean m_8045_() {
        // A started move keeps the goal running after the start conditions lapse. m_8037_ still
        // clears current when the target becomes null or a transition begins.
        return m_8036_() || current != null;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        target = boss.m_5448_();
    }

    @Override
    public void m_8041_() {
        // Clearing current means that if the goal restarts, it goes back to action selection
        // instead of resuming a half-played move.
        current = null;
        target = null;
        boss.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        target = boss.m_5448_();
        // Cooldowns are counted down before any early return, so they keep running during
        // transitions, moves and casts.
        tickCooldowns();
        if (boss.isPhaseTransitioning() || boss.m_21224_()) {
            current = null;
            return;
        }
        if (target == null) {
            // A move needs its target, so losing it abandons the move as a transition does.
            current = null;
            return;
        }
        boss.m_21563_().m_24960_(target, 30, 30);

        // A running move takes the whole tick, with no repositioning and no new action.
        if (current != null) {
            tickMove();
            return;
        }
        if (boss.isCasting()) {
            // Mid-cast: hold position and keep tracking.
            boss.m_21573_().m_26573_();
            faceTarget();
            return;
        }

        // The distance is computed once per tick and shared by movement and action choice.
        double dist = boss.m_20270_(target);
        moveAround(dist);
        if (--actionDelay > 0) {
            return;
        }
        chooseAction(dist);
    }

    private void chooseAction(double dist) {
        int phase = phase();
        // hp is the health fraction. For example, 300 of 600 gives 0.5, which is below the Aegis
        // threshold of 0.6.
        float hp = boss.m_21223_() / boss.m_21233_();

        // Marbled Aegis: emergency self-defense below 60% HP.
        if (aegisCooldown <= 0 && hp < 0.6F && boss.m_217043_().m_188501_() < 0.35F) {
            castSpell(RatlanteanMage.MARBLED_AEGIS.get(), 5);
            aegisCooldown = AEGIS_COOLDOWN;
            return;
        }
        // Summon the Ghost crew while it is below its cap.
        if (ghostCrewCooldown <= 0
                && boss.m_217043_().m_188501_() < 0.4F
                && crewCount() < MAX_CREW) {
            summonGhostCrew(phase);
            // ghostCrewCooldown is set even if summonGhostCrew returns early without spawning
            // anything.
            ghostCrewCooldown = GHOST_CREW_COOLDOWN - phase * 100;
            finishAction(phase);
            return;
        }
        // Close range: melee (with a chance at longer range so the kit mixes up).
        if (phase >= 2 && (dist <= 5.0 || boss.m_217043_().m_188501_() < 0.45F)) {
            Move m = pickMove(dist, phase);
            if (m != null) {
                startMove(m);
                return;
            }
        }
        Cast c = pickCast(dist, phase);
        if (c != null) {
            castCooldowns[CASTS.indexOf(c)] = c.cooldown();
            castSpell(c.spell().get(), c.level() + (phase - 1));
            finishAction(phase);
            return;
        }
        // This retries in 10 ticks, which is shorter than any finishAction pause.
        actionDelay = 10; // nothing available yet (all on cooldown / out of range) - pace
    }

    private Move pickMove(double dist, int phase) {
        List<Move> valid = new ArrayList<>();
        for (Move m : Move.values()) {
            if (phase >= m.minPhase
                    && moveCooldowns[m.ordinal()] <= 0
                    && dist >= m.minRange
                    && dist <= m.maxRange) {
                valid.add(m);
            }
        }
        if (valid.isEmpty()) {
            return null;
        }
        // Each heavy move that is valid gets a 50% chance, checked in this order. At distance 4 in
        // phase 2 with everything ready, PLAGUE_WHIRL is picked 50% of the time, MARBLED_SLAM 25%
        // and CUTLASS_STORM 12.5%. Otherwise a uniform pick runs over all five valid moves, the
        // heavy ones included.
        for (Move heavy : new Move[]{Move.BLACK_TIDE, Move.PLAGUE_WHIRL, Move.MARBLED_SLAM,
                Move.CUTLASS_STORM}) {
            if (valid.contains(heavy) && boss.m_217043_().m_188501_() < 0.5F) {
                return heavy;
            }
        }
        return valid.get(boss.m_217043_().m_188503_(valid.size()));
    }

    private Cast pickCast(double dist, int phase) {
        List<Cast> valid = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < CASTS.size(); i++) {
            Cast c = CASTS.get(i);
            if (phase >= c.minPhase()
                    && castCooldowns[i] <= 0
                    && dist >= c.minRange()
                    && dist <= c.maxRange()) {
                valid.add(c);
                total += c.weight();
            }
        }
        if (valid.isEmpty()) {
            return null;
        }
        // The roll is a weighted draw. At distance 10 in phase 1 with all spells ready, the
        // weights 6+5+4+3+3+2 give a total of 23. A roll of 0-5 picks PLAGUE_BOLT, 6-10 picks
        // RATLANTEAN_LASER, and so on. Every weight is at least 1, so the total is never 0.
        int roll = boss.m_217043_().m_188503_(total);
        for (Cast c : valid) {
            roll -= c.weight();
            if (roll < 0) {
                return c;
            }
        }
        // The roll is below total and the weights add up to total, so the loop always returns
        // first. This line only covers that case.
        return valid.get(0);
    }

    private void finishAction(int phase) {
        // The array is indexed by phase 1 to 3, and index 0 is unused. In phase 3 the pause is 14
        // ticks plus a random extra drawn with bound 15.
        int[] base = {0, 35, 24, 14};
        actionDelay = base[phase] + boss.m_217043_().m_188503_(15);
    }

    private void moveAround(double dist) {
        int phase = phase();
        if (phase == 1) {
            // Phase 1: keep roughly 7-11 blocks away, strafing laterally.
            if (dist > 14) {
                boss.m_21573_().m_5624_(target, 1);
            } else {
                boss.m_21573_().m_26573_();
                if (--strafeTimer <= 0) {
                    strafeTimer = 40 + boss.m_217043_().m_188503_(40);
                    strafeDir = -strafeDir;
                }
                float back = dist < 7 ? -0.6F : dist > 11 ? 0.4F : 0.0F;
                boss.m_21566_().m_24988_(back, 0.5F * strafeDir);
            }
        } else if (dist > 3.2) {
            boss.m_21573_().m_5624_(target, phase == 3 ? 1.35 : 1.15);
        } else {
            boss.m_21573_().m_26573_();
        }
    }

    private void faceTarget() {
        if (target == null) {
            return;
        }
        Vec3 d = target.m_146892_().m_82546_(boss.m_146892_());
        // The yaw comes from atan2 of the horizontal offset, converted to degrees and shifted by
        // -90 to match Minecraft's rotation convention. The pitch is the negated elevation angle.
        float yaw = (float) (Mth.m_14136_(d.f_82481_, d.f_82479_) * (180F / (float) Math.PI)) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_
                + d.f_82481_ * d.f_82481_)) * (180F / (float) Math.PI));
        boss.m_146922_(yaw);
        // The same yaw is written to these two rotation fields as well, so they all match within
        // the same tick.
        boss.f_20885_ = yaw;
        boss.f_20883_ = yaw;
        boss.m_146926_(pitch);
    }

    // ---- Spell casting ----

    private void castSpell(AbstractSpell spell, int level) {
        faceTarget();
        boss.m_21573_().m_26573_();
        // The level is capped at the spell's maximum, so phase scaling can never request a level
        // that is too high.
        boss.initiateCastSpell(spell, Math.min(level, spell.getMaxLevel()));
    }

    /** Applies a spell's on-cast effect directly, without a cast animation. */
    private void spellEffect(RegistryObject<AbstractSpell> spell, int level) {
        faceTarget();
        AbstractSpell s = spell.get();
        s.onCast(boss.m_9236_(), Math.min(level, s.getMaxLevel()), boss, CastSource.MOB,
                boss.getMagicData());
    }

    // ---- Melee moves ----

    private void startMove(Move m) {
        current = m;
        // moveTick starts at 0 and tickMove increments it before checking hits, so a hit tick of 9
        // fires on the ninth tick of the move.
        moveTick = 0;
        moveCooldowns[m.ordinal()] = m.cooldown;
        boss.m_21573_().m_26573_();
        faceTarget();
        // Only the animation name is sent to players. The hit timing runs separately on the server
        // through moveTick.
        PacketDistributor.sendToPlayersTrackingEntity(boss, new SyncAnimationPacket(m.anim, boss));
        sound(SoundEvents.f_12227_, 1.2F, 0.6F);
    }

    private void tickMove() {
        Move m = current;
        moveTick++;
        boss.m_21573_().m_26573_();
        // The boss tracks the target until the last hit and then holds its facing through the
        // recovery.
        if (moveTick <= m.hits[m.hits.length - 1]) {
            faceTarget();
        }
        telegraph(m);
        for (int i = 0; i < m.hits.length; i++) {
            if (m.hits[i] == moveTick) {
                hit(m, i);
            }
        }
        // When the move finishes, finishAction sets the pause before the next action.
        if (moveTick >= m.length) {
            current = null;
            finishAction(phase());
        }
    }

    private void telegraph(Move m) {
        if (!(boss.m_9236_() instanceof ServerLevel sl)) {
            return;
        }
        // The particle ring shows every third tick from 21 to 45, leading up to the slam at tick
        // 48.
        if (m == Move.MARBLED_SLAM && moveTick > 20 && moveTick < 48 && moveTick % 3 == 0) {
            fx(sl, ParticleHelper.ACID, boss.m_20182_().m_82520_(0, 0.2, 0), 14, 3.5, 0.02);
        }
        if (m == Move.PLAGUE_WHIRL && moveTick == 36) {
            // At tick 36 the boss lunges along the flat direction to the target with speed
            // min(2.2, distance * 0.22). At 5 blocks that gives 1.1, and at 13 blocks it gives
            // 2.86, which is capped to 2.2.
            Vec3 toT = target.m_20182_().m_82546_(boss.m_20182_()).m_82542_(1, 0, 1).m_82541_();
            boss.m_20256_(toT.m_82490_(Math.min(2.2, boss.m_20270_(target) * 0.22))
                    .m_82520_(0, 0.15, 0));
            boss.f_19864_ = true;
        }
        // The poison cloud shows every second tick from 52 to 76, leading up to the finale at tick
        // 77.
        if (m == Move.BLACK_TIDE && moveTick > 50 && moveTick < 77 && moveTick % 2 == 0) {
            fx(sl, ParticleHelper.POISON_CLOUD, boss.m_20182_().m_82520_(0, 0.5, 0), 10, 2.5, 0.03);
        }
    }

    private void hit(Move m, int hitIndex) {
        int phase = phase();
        float attack = (float) boss.m_21133_(Attributes.f_22281_);
        switch (m) {
            case PLAGUE_REAP_RIGHT, PLAGUE_REAP_LEFT -> {
                // A minDot of 0.15 limits the hit to a forward cone of about 81 degrees to each
                // side.
                arc(4.8, 0.15, attack * 1.1F, true); // forward cone only
                sweep(m == Move.PLAGUE_REAP_RIGHT ? 1 : -1);
            }
            case CUTLASS_STORM -> {
                int blades = phase >= 3 ? 3 : 2;
                for (int k = 0; k < blades; k++) {
                    // The blades spread by 12 degrees each. Two blades go out at -6 and +6, three
                    // at -12, 0 and +12. This runs on all four hit ticks, so one storm throws 8 or
                    // 12 blades.
                    throwCutlass((k - (blades - 1) / 2.0F) * 12.0F, attack * 0.6F);
                }
                sound(SoundEvents.f_12520_, 1.2F, 0.7F);
            }
            case MARBLED_SLAM -> {
                spellEffect(RatlanteanMage.CHEESE_QUAKE, 6 + phase);
                arc(7.0, -1, attack * 1.4F, true);
                blast(boss.m_20182_(), 0x55FF88, 7.0F);
                sound(SoundEvents.f_11913_, 1.4F, 0.6F);
            }
            case PLAGUE_WHIRL -> {
                arc(4.5, -1, attack * 0.55F, true);
                fx(boss.m_9236_(), ParticleHelper.POISON_CLOUD, boss.m_20182_().m_82520_(0, 1, 0), 18, 2.0, 0.05);
                sound(SoundEvents.f_12317_, 1.2F, 0.7F);
                if (hitIndex == m.hits.length - 1) {
                    spellEffect(RatlanteanMage.PLAGUE_CLOUD, 3 + phase);
                }
            }
            case BLACK_TIDE -> {
                if (hitIndex < m.hits.length - 1) {
                    arc(5.0, 0, attack * 0.8F, true);
                    sweep(hitIndex % 2 == 0 ? 1 : -1);
                } else {
                    // The finale casts BLACK_DEATH at a fixed level 3, with no phase scaling,
                    // after four slashes whose sides alternate 1, -1, 1, -1.
                    spellEffect(RatlanteanMage.BLACK_DEATH, 3);
                    blast(boss.m_20182_(), 0x2E3B12, 9.0F);
                }
            }
        }
    }

    /** Damages (and optionally plagues) entities within radius of the boss in its look arc;
     *  minDot -1 = omnidirectional, otherwise the forward cone. */
    private void arc(double radius, double minDot, float damage, boolean plague) {
        Vec3 look = boss.m_20154_().m_82542_(1, 0, 1).m_82541_();
        MobEffect plagueEffect =
                plague ? ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("rats", "plague"))
                : null;
        // The search box is grown by radius horizontally and 2 vertically. Entities for which
        // m_7307_(boss) is true are left out, and so is any crew.
        List<LivingEntity> hits = boss.m_9236_().m_6443_(LivingEntity.class,
                boss.m_20191_().m_82377_(radius, 2.0, radius), e -> e != boss && e.m_6084_()
                        && !e.m_7307_(boss) && !isCrew(e));
        for (LivingEntity e : hits) {
            Vec3 to = e.m_20182_().m_82546_(boss.m_20182_()).m_82542_(1, 0, 1);
            // Adding half the target's width lets wide entities be hit at the edge. The flat
            // distance check also trims the box's corners down to a circle.
            if (to.m_82553_() > radius + e.m_20205_() / 2.0F) {
                continue;
            }
            // The cone test is skipped for entities almost on top of the boss, where the direction
            // is unreliable, so those are always hit.
            if (minDot > -1 && to.m_82556_() > 0.01 && to.m_82541_().m_82526_(look) < minDot) {
                continue;
            }
            // Effects are applied only when the damage call returns true.
            if (!e.m_6469_(boss.m_269291_().m_269333_(boss), damage)) {
                continue;
            }
            if (plagueEffect != null) {
                e.m_147207_(new MobEffectInstance(plagueEffect, 120, 0), boss);
            }
            e.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 40, 0), boss);
        }
    }

    /** Slash particle arc in front of the boss; side picks the sweep direction. */
    private void sweep(int side) {
        if (!(boss.m_9236_() instanceof ServerLevel sl)) {
            return;
        }
        Vec3 look = boss.m_20154_().m_82542_(1, 0, 1).m_82541_();
        // right is the look direction rotated a quarter turn and scaled by side, so a left swing
        // mirrors the arc.
        Vec3 right = new Vec3(-look.f_82481_, 0, look.f_82479_).m_82490_(side);
        for (int i = -3; i <= 3; i++) {
            // Seven points spaced 0.7 apart sit 2.6 ahead of the boss at a height of 1.6. Each is
            // pulled back by 0.25 * |i|, so the ends curve away from the boss.
            Vec3 p = boss.m_20182_().m_82520_(0, 1.6, 0).m_82549_(look.m_82490_(2.6))
                    .m_82549_(right.m_82490_(i * 0.7)).m_82549_(look.m_82490_(-Math.abs(i) * 0.25));
            sl.m_8767_(ParticleTypes.f_123766_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
            fx(sl, ParticleHelper.ACID, p, 3, 0.15, 0.02);
        }
        sound(SoundEvents.f_12317_, 1.3F, 0.6F);
    }

    private void throwCutlass(float yawOffset, float damage) {
        DutchratSword blade = new DutchratSword(
                EntityType.m_20632_("rats:dutchrat_sword").map(t -> (EntityType) t).orElse(null),
                boss.m_9236_(), boss);
        Vec3 eye = boss.m_146892_();
        blade.m_146884_(eye.m_82549_(boss.m_20154_().m_82490_(1.2)));
        Vec3 aim = target.m_146892_().m_82546_(eye).m_82541_();
        // The horizontal aim is rotated by yawOffset while its horizontal length and vertical
        // component are kept, so the side blades only fan out sideways.
        double angle = Math.atan2(aim.f_82481_, aim.f_82479_) + Math.toRadians(yawOffset);
        double h = Math.sqrt(aim.f_82479_ * aim.f_82479_ + aim.f_82481_ * aim.f_82481_);
        blade.m_6686_(Math.cos(angle) * h, aim.f_82480_, Math.sin(angle) * h, 1.7F, 1.0F);
        // Damage is carried to the projectile through its persistent data.
        blade.getPersistentData().m_128350_(RatlanteanEvents.DMG, damage);
        boss.m_9236_().m_7967_(blade);
        fx(boss.m_9236_(), ParticleHelper.UNSTABLE_ENDER, eye, 8, 0.4, 0.05);
    }

    // ---- Crew & shared ----

    private boolean isCrew(LivingEntity e) {
        return e.getPersistentData().m_128441_(CREW);
    }

    private int crewCount() {
        return boss.m_9236_().m_6443_(Mob.class, boss.m_20191_().m_82400_(32), this::isCrew).size();
    }

    private void summonGhostCrew(int phase) {
        if (!(boss.m_9236_() instanceof ServerLevel sl)) {
            return;
        }
        EntityType<?> type = EntityType.m_20632_("rats:ghost_pirat")
                .orElse(null);
        if (type == null) {
            return;
        }
        // count is the number of free slots, limited to 1 + phase. In phase 3 with 2 crew already
        // present, that gives min(3, 4) = 3. chooseAction only calls this below the cap, so count
        // is at least 1 there.
        int count = Math.min(MAX_CREW - crewCount(), 1 + phase); // up to 2 / 3 / 4 per summon
        for (int i = 0; i < count; i++) {
            if (type.m_20615_(sl) instanceof Mob crew) {
                // The crew are spaced evenly on a circle of radius 2.5 around the boss.
                double a = 2 * Math.PI * i / count;
                crew.m_7678_(boss.m_20185_() + Math.cos(a) * 2.5, boss.m_20186_() + 0.2,
                        boss.m_20189_() + Math.sin(a) * 2.5, boss.m_146908_(), 0);
                crew.m_6518_(sl, sl.m_6436_(crew.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                crew.getPersistentData().m_128362_(CREW, boss.m_20148_());
                // Each crew member is given the boss's current target right away.
                crew.m_6710_(target);
                sl.m_7967_(crew);
                sl.m_8767_(ParticleTypes.f_123746_, crew.m_20185_(), crew.m_20186_() + 0.5,
                        crew.m_20189_(), 12, 0.3, 0.5, 0.3, 0.02);
            }
        }
        blast(boss.m_20182_(), 0x7FDBFF, 4.0F);
        sound(SoundEvents.f_11699_, 1.5F, 0.5F);
        // Echo the summon sound a few ticks later.
        RatlanteanEvents.later(sl, 6, () -> sound(SoundEvents.f_11699_, 1.5F, 0.5F));
    }

    private void tickCooldowns() {
        for (int i = 0; i < moveCooldowns.length; i++) {
            // Cooldowns stop at 0, which is why readiness checks test for <= 0.
            if (moveCooldowns[i] > 0) {
                moveCooldowns[i]--;
            }
        }
        for (int i = 0; i < castCooldowns.length; i++) {
            if (castCooldowns[i] > 0) {
                castCooldowns[i]--;
            }
        }
        if (ghostCrewCooldown > 0) {
            ghostCrewCooldown--;
        }
        if (aegisCooldown > 0) {
            aegisCooldown--;
        }
    }

    private void sound(SoundEvent sound, float vol, float pitch) {
        boss.m_9236_().m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(), sound,
                SoundSource.HOSTILE, vol, pitch);
    }

    private static void fx(Level level, ParticleOptions particle, Vec3 c, int count, double spread,
                           double speed) {
        MagicManager.spawnParticles(level, particle, c.f_82479_, c.f_82480_, c.f_82481_, count,
                spread, spread, spread, speed, false);
    }

    private void blast(Vec3 c, int rgb, float radius) {
        // The color channels are unpacked into 0 to 1 floats. For example, 0x55FF88 gives about
        // 0.333, 1.0 and 0.533. The particle is raised 0.15 above the given point.
        MagicManager.spawnParticles(boss.m_9236_(), new BlastwaveParticleOptions(
                        new Vector3f((rgb >> 16 & 255) / 255.0F, (rgb >> 8 & 255) / 255.0F,
                                (rgb & 255) / 255.0F), radius), c.f_82479_, c.f_82480_ + 0.15,
                c.f_82481_, 1, 0, 0, 0, 0, true);
    }
}
