/*
 * Implements fifteen spells as nested RatSpell subclasses, plus static helpers that build tooltip
 * lines, look up the rats:plague effect and play a sound at the caster. Each spell hands fixed
 * numbers to the RatSpell constructor and may set a cast type and animations. Level-scaled counts,
 * radii and durations come from small per-class methods, so the tooltip from getUniqueInfo and the
 * effect in onCast use the same formula. Each onCast does its work first and calls super.onCast
 * last. Continuous and long casts use onServerCastTick for per-tick bullets or particles, and
 * PsionicCrush defers its slam through RatlanteanEvents.later.
 */
package com.galnono.ratlantean.spells;

import com.github.alexthe666.rats.server.entity.projectile.LaserBeam;
import com.github.alexthe666.rats.server.entity.projectile.PlagueShot;
import com.github.alexthe666.rats.server.entity.projectile.RatlantisArrow;
import com.galnono.ratlantean.RatlanteanEvents;
import com.galnono.ratlantean.RatlanteanMage;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellAnimations;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/** More spells: DPS / AoE / control / buffs / niche. */
public final class NewSpells {
    /**
     * Private constructor, so the outer class cannot be created from outside; it only holds the
     * helpers and the nested spell types.
     */
    private NewSpells() {}

    /**
     * Tooltip line for a radius, passed through Utils.stringTruncation with 1 as its second
     * argument; ArrowRain, CheeseQuake, BlackDeath, PlagueDoctorRemedy and RatKingsCommand use it.
     */
    static MutableComponent radius(double r) {
        return Component.m_237110_("ui.irons_spellbooks.radius", Utils.stringTruncation(r, 1));
    }

    /**
     * Tooltip line for an effect length; t is in ticks, so callers pass the same tick values they
     * give MobEffectInstance, such as 200 from BlackDeath.
     */
    static MutableComponent duration(int t) {
        return Component.m_237110_("ui.irons_spellbooks.effect_length", Utils.timeFromTicks(t, 1));
    }

    /**
     * Tooltip line for a projectile count; AutomatonOverload passes the total of both beam layers,
     * not one layer.
     */
    static MutableComponent count(int n) {
        return Component.m_237110_("ui.irons_spellbooks.projectile_count", n);
    }

    /** The rats:plague effect, or null if it is not registered. */
    static MobEffect plague() {
        return ForgeRegistries.MOB_EFFECTS
                .getValue(new ResourceLocation("rats", "plague"));
    }

    /** Play a sound at the caster. */
    static void sound(Level level, LivingEntity caster, SoundEvent s, float v, float p) {
        // Plays at the caster's coordinates under SoundSource.PLAYERS with null as the first
        // argument; every sound here goes through this except PsionicCrush's impact, which plays
        // at the target's spot.
        level.m_6263_(null, caster.m_20185_(), caster.m_20186_(), caster.m_20189_(),
                s, SoundSource.PLAYERS, v, p);
    }

    // ---- EVOCATION ----
    /** Brief channeled barrage of tiny bullets. */
    public static class RattlingGunfire extends RatSpell {
        /**
         * CastType.CONTINUOUS with the same one-handed continuous animation in both slots; the
         * bullets come from onServerCastTick, since onCast only delegates.
         */
        public RattlingGunfire() {
            super("rattling_gunfire", SchoolRegistry.EVOCATION_RESOURCE, SpellRarity.UNCOMMON, 8, 12, 6, 2, 2, 1);
            cast(CastType.CONTINUOUS, 60);
            anim(SpellAnimations.ANIMATION_CONTINUOUS_CAST_ONE_HANDED,
                    SpellAnimations.ANIMATION_CONTINUOUS_CAST_ONE_HANDED);
        }

        @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
            // The DPS line multiplies one bullet's damage by 10: the parity gate in
            // onServerCastTick passes every other tick, and 20 ticks per second halved is 10. A
            // bullet of 3 damage shows 30.
            return List.of(dmgInfo(lvl, caster), Component.m_237110_("ui.galnono_ratlantean.dps",
                     Utils.stringTruncation(damage(lvl, caster) * 10f, 1)));
        }

        /**
         * Only delegates to RatSpell; all firing happens in onServerCastTick.
         */
        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            super.onCast(level, lvl, caster, s, d);
        }

        @Override public void onServerCastTick(Level level, int lvl, LivingEntity caster, MagicData d) {
            // Odd values of f_19797_ return early, so a bullet is spawned only on even values.
            if (caster.f_19797_ % 2 != 0) {
                return;
            }
            com.github.alexthe666.rats.server.entity.projectile.RattlingGunBullet b =
                    new com.github.alexthe666.rats.server.entity.projectile.RattlingGunBullet(
                    type("rats:rattling_gun_bullet"), level, caster);
            // Spawn point is the eye position, 0.7 along the look vector, then 0.25 down, so
            // bullets start in front of and below eye level.
            b.m_146884_(eye(caster).m_82549_(caster.m_20154_().m_82490_(0.7)).m_82520_(0, -0.25, 0));
            float dmg = damage(lvl, caster);
            // The same dmg is set as base damage and passed to tagDamage on the next line.
            b.setBaseDamage(dmg);
            tagDamage(b, dmg);
            b.m_37251_(caster, caster.m_146909_(), caster.m_146908_(), 0, 3.2f, 3f);
            level.m_7967_(b);
            fx(level, ParticleHelper.FIERY_SPARKS, b.m_20182_(), 2, 0.05, 0.05);
            sound(level, caster, net.minecraft.sounds.SoundEvents.f_11928_, 0.35f, 1.8f);
        }
    }

    /** Skybarrage of arrows over a ground-targeted area. */
    public static class ArrowRain extends RatSpell {
        public ArrowRain() {
            super("ratlantean_arrow_rain", SchoolRegistry.EVOCATION_RESOURCE, SpellRarity.RARE, 6, 14, 40, 6, 4, 1);
            cast(CastType.LONG, 15);
            anim(SpellAnimations.CHARGE_RAISED_HAND, SpellAnimations.ONE_HANDED_VERTICAL_UPSWING_ANIMATION);
        }

        /**
         * Arrows per cast: 6 plus 2 per level, so level 1 drops 8 and level 4 drops 14; the
         * tooltip count uses the same value.
         */
        int arrows(int lvl) {
            return 6 + lvl * 2;
        }

        @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
            return List.of(dmgInfo(lvl, caster), count(arrows(lvl)), radius(3.5));
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            // Every arrow, the sparks and the blastwave centre on this one point from
            // aimPoint(caster, 32).
            Vec3 target = aimPoint(caster, 32);
            float dmg = damage(lvl, caster);
            int n = arrows(lvl);
            for (int i = 0; i < n; i++) {
                // Picks a random point in a disk of radius 3.5: a is a uniform angle, and r takes
                // the square root of a uniform draw so points spread evenly over the area instead
                // of crowding the centre. A draw of 0.25 gives r = 0.5 * 3.5 = 1.75.
                double a = caster.m_217043_().m_188500_() * Math.PI * 2, r = Math.sqrt(caster.m_217043_().m_188500_()) * 3.5;
                RatlantisArrow arr = new RatlantisArrow(level, caster);
                // Each arrow starts 12 to 16 blocks above the target (12 plus a random 0 to 4), so
                // the arrows arrive at different moments.
                arr.m_6034_(target.f_82479_ + Math.cos(a) * r, target.f_82480_ + 12
                        + caster.m_217043_().m_188500_() * 4, target.f_82481_ + Math.sin(a) * r);
                // Direction (0, -1, 0) is straight down; the 1.6 here is the same value divided
                // out on the next line.
                arr.m_6686_(0, -1, 0, 1.6f, 2f);
                // Base damage is dmg divided by 1.6, the figure passed with the downward
                // direction; for dmg 8 the stored value is 5.0.
                arr.m_36781_(dmg / 1.6);
                // Spell arrows cannot be picked up, so a cast leaves no arrows to collect.
                arr.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                tagDamage(arr, dmg);
                level.m_7967_(arr);
            }
            // Sparks appear 12 above the target, the lowest height any arrow starts from.
            fx(level, ParticleHelper.ELECTRIC_SPARKS, target.m_82520_(0, 12, 0), 30, 2.5, 0.05);
            blastwave(level, target, 0xFFD966, 3.5f);
            super.onCast(level, lvl, caster, s, d);
        }
    }

    // ---- BLOOD ----
    /** Fast plague bolt. */
    public static class PlagueBolt extends RatSpell {
        public PlagueBolt() {
            super("plague_bolt", SchoolRegistry.BLOOD_RESOURCE, SpellRarity.COMMON, 10, 2, 15, 3, 6, 1);
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            float dmg = damage(lvl, caster);
            // dmg goes both into the PlagueShot constructor and into tagDamage below.
            PlagueShot ps = new PlagueShot(type("rats:plague_shot"),
                    level, caster, dmg);
            // Spawn 0.6 along the look vector and 0.2 below the eye.
            ps.m_146884_(eye(caster).m_82549_(caster.m_20154_().m_82490_(0.6)).m_82520_(0, -0.2, 0));
            tagDamage(ps, dmg);
            // Stores lvl / 3 in the shot's persistent data under RatlanteanEvents.PLAGUE; integer
            // division gives 0 for levels 1 and 2, 1 for levels 3 to 5, and 2 for level 6.
            ps.getPersistentData().m_128405_(RatlanteanEvents.PLAGUE, lvl / 3);
            ps.m_37251_(caster, caster.m_146909_(), caster.m_146908_(), 0, 2.2f, 0.5f);
            level.m_7967_(ps);
            fx(level, ParticleHelper.ACID, ps.m_20182_(), 8, 0.15, 0.05);
            super.onCast(level, lvl, caster, s, d);
        }
    }

    // ---- ENDER ----
    /** Fires a fan of spectral swords. */
    public static class DutchratCutlass extends RatSpell {
        public DutchratCutlass() {
            super("dutchrat_cutlass", SchoolRegistry.ENDER_RESOURCE, SpellRarity.UNCOMMON, 7, 6, 25, 4, 6, 2);
            anim(SpellAnimations.ONE_HANDED_HORIZONTAL_SWING_ANIMATION,
                    SpellAnimations.ONE_HANDED_HORIZONTAL_SWING_ANIMATION);
        }

        /**
         * Blade count is 1 + (lvl + 1) / 2 with integer division: levels 1 and 2 give 2, levels 3
         * and 4 give 3, levels 5 and 6 give 4.
         */
        int blades(int lvl) {
            return 1 + (lvl + 1) / 2;
        }

        @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
            return List.of(dmgInfo(lvl, caster), count(blades(lvl)));
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            int n = blades(lvl);
            float dmg = damage(lvl, caster);
            for (int i = 0; i < n; i++) {
                com.github.alexthe666.rats.server.entity.projectile.DutchratSword sw =
                        new com.github.alexthe666.rats.server.entity.projectile.DutchratSword(
                        type("rats:dutchrat_sword"), level, caster);
                // All blades share one spawn point 0.8 along the look vector; only their angle
                // differs.
                sw.m_146884_(eye(caster).m_82549_(caster.m_20154_().m_82490_(0.8)));
                // Fan spread: (i - (n - 1) / 2f) * 10 is added to caster.m_146908_(), centring the
                // fan on the aim. n = 3 gives -10, 0, +10; n = 2 gives -5, +5, and the float 2f
                // keeps that half step for even n.
                sw.m_37251_(caster, caster.m_146909_(), caster.m_146908_() + (i - (n - 1) / 2f) * 10, 0, 1.6f, 0.5f);
                tagDamage(sw, dmg);
                level.m_7967_(sw);
            }
            fx(level, ParticleHelper.UNSTABLE_ENDER, eye(caster).m_82549_(caster.m_20154_()), 15, 0.3, 0.05);
            super.onCast(level, lvl, caster, s, d);
        }
    }

    /** Levitate and crush a nearby enemy. */
    public static class PsionicCrush extends RatSpell {
        public PsionicCrush() {
            super("psionic_crush", SchoolRegistry.ENDER_RESOURCE, SpellRarity.RARE, 6, 12, 40, 6, 8, 2);
            cast(CastType.LONG, 10);
            anim(SpellAnimations.CHARGE_RAISED_HAND, SpellAnimations.ONE_HANDED_VERTICAL_UPSWING_ANIMATION);
        }

        /**
         * Returns true only when aimEntity(caster, 24) finds something; otherwise false, and a
         * player caster also gets the red cast_error_target message.
         */
        @Override public boolean checkPreCastConditions(Level level, int lvl, LivingEntity caster, MagicData d) {
            if (aimEntity(caster, 24) != null) {
                return true;
            }
            // Only players are told why the cast failed.
            if (caster instanceof Player pp) {
                pp.m_5661_(Component.m_237115_("ui.irons_spellbooks.cast_error_target")
                        .m_130940_(ChatFormatting.RED), true);
            }
            return false;
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            // Looks the target up again at 26, two more than the precheck's 24, and still checks
            // for null, because this lookup is independent of the precheck.
            LivingEntity tgt = aimEntity(caster, 26);
            float dmg = damage(lvl, caster);
            // The scheduled steps need a ServerLevel for RatlanteanEvents.later; with no target or
            // on any other Level, only super.onCast runs.
            if (tgt != null && level instanceof ServerLevel sl) {
                // Lift phase: upward velocity 1.1 and MobEffects.f_19620_ for 10 ticks at
                // amplifier 2, before the delayed slam.
                tgt.m_20334_(0, 1.1, 0);
                tgt.f_19864_ = true;
                tgt.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 10, 2));
                fx(level, ParticleHelper.ENDER_SPARKS, tgt.m_20182_(), 25, 0.6, 0.1);
                // Slam 14 ticks after the cast: if tgt.m_6084_() is false by then nothing happens;
                // otherwise it removes f_19620_, drives the target down at -2.8 and deals dmg. dmg
                // and tgt are captured at cast time.
                RatlanteanEvents.later(sl, 14, () -> {
                    if (!tgt.m_6084_()) {
                        return;
                    }
                    tgt.m_21195_(MobEffects.f_19620_);
                    tgt.m_20334_(0, -2.8, 0);
                    tgt.f_19864_ = true;
                    tgt.m_6469_(getDamageSource(caster), dmg);
                });
                // Impact 20 ticks after the cast, 6 after the slam, centred on wherever tgt stands
                // then; it runs whatever the state of tgt. Others from enemiesAround within 3 take
                // half damage, so dmg 12 gives each 6; tgt is skipped, having already taken the
                // full hit.
                RatlanteanEvents.later(sl, 20, () -> {
                    Vec3 p = tgt.m_20182_();
                    blastwave(sl, p, 0x55FF88, 3f);
                    fx(sl, new net.minecraft.core.particles.BlockParticleOption(
                            net.minecraft.core.particles.ParticleTypes.f_123794_,
                            net.minecraft.world.level.block.Blocks.f_50069_.m_49966_()), p, 30, 0.8, 0.2);
                    for (LivingEntity e : enemiesAround(caster, p, 3)) {
                        if (e != tgt) {
                            e.m_6469_(getDamageSource(caster), dmg * 0.5f);
                        }
                    }
                    sl.m_6263_(null, p.f_82479_, p.f_82480_, p.f_82481_,
                            net.minecraft.sounds.SoundEvents.f_11913_,
                            net.minecraft.sounds.SoundSource.PLAYERS, 0.8f, 1.4f);
                });
            }
            super.onCast(level, lvl, caster, s, d);
        }
    }

    // ---- NATURE ----
    /** Ground slam that pulses nearby enemies outward with damage + slow. */
    public static class CheeseQuake extends RatSpell {
        public CheeseQuake() {
            super("cheese_quake", SchoolRegistry.NATURE_RESOURCE, SpellRarity.UNCOMMON, 8, 10, 35, 5, 5, 1);
            anim(SpellAnimations.STOMP, SpellAnimations.STOMP);
        }

        /**
         * Radius is 3 plus 0.5 per level: level 1 gives 3.5 and level 5 gives 5.5; it sets the hit
         * search, the particle spread (r / 2) and the blastwave size.
         */
        double radiusFor(int lvl) {
            return 3 + lvl * 0.5;
        }

        @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
            return List.of(dmgInfo(lvl, caster), radius(radiusFor(lvl)));
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            double r = radiusFor(lvl);
            float dmg = damage(lvl, caster);
            Vec3 c = caster.m_20182_();
            for (LivingEntity e : enemiesAround(caster, c, r)) {
                e.m_6469_(getDamageSource(caster), dmg);
                // Pushes each enemy away from the cast centre: the direction is normalised and
                // scaled to 0.8, only its x and z are kept, and y is replaced by a fixed 0.65. An
                // enemy level with the caster gets the full 0.8 sideways; one above or below gets
                // less, since part of the unit vector was vertical.
                Vec3 kb = e.m_20182_().m_82546_(c).m_82541_().m_82490_(0.8);
                e.m_20334_(kb.f_82479_, 0.65, kb.f_82481_);
                e.f_19864_ = true;
                // Each hit enemy also gets MobEffects.f_19597_ for 60 ticks at amplifier 1.
                e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
            }
            // Only the particles depend on this lookup; when it returns null they use
            // Blocks.f_50062_ instead.
            net.minecraft.world.level.block.Block cheese = net.minecraftforge.registries.ForgeRegistries.BLOCKS
                    .getValue(new ResourceLocation("rats", "marbled_cheese_raw"));
            fx(level, new net.minecraft.core.particles.BlockParticleOption(
                    net.minecraft.core.particles.ParticleTypes.f_123794_,
                    (cheese != null ? cheese : net.minecraft.world.level.block.Blocks.f_50062_)
                    .m_49966_()), c, 60, r / 2, 0.3);
            blastwave(level, c, 0xFFD966, (float) r);
            sound(level, caster, net.minecraft.sounds.SoundEvents.f_11913_, 0.8f, 0.7f);
            super.onCast(level, lvl, caster, s, d);
        }
    }

    // ---- BLOOD ----
    /** AoE curse: plague + wither + weakness. */
    public static class BlackDeath extends RatSpell {
        public BlackDeath() {
            super("black_death", SchoolRegistry.BLOOD_RESOURCE, SpellRarity.LEGENDARY, 5, 40, 90, 15, 6, 2);
            cast(CastType.LONG, 30);
            anim(SpellAnimations.ANIMATION_LONG_CAST, SpellAnimations.ANIMATION_LONG_CAST_FINISH);
        }

        /**
         * Radius is 6 plus the level: level 1 reaches 7, level 5 reaches 11.
         */
        double radiusFor(int lvl) {
            return 6 + lvl;
        }

        @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
            // The tooltip's 200 ticks match the plague duration applied in onCast.
            return List.of(dmgInfo(lvl, caster), radius(radiusFor(lvl)), duration(200));
        }

        @Override public void onServerCastTick(Level level, int lvl, LivingEntity caster, MagicData d) {
            // During the long cast, poison cloud particles appear when f_19797_ is a multiple of
            // 4.
            if (caster.f_19797_ % 4 == 0) {
                fx(level, ParticleHelper.POISON_CLOUD,
                        caster.m_20182_().m_82520_(0, 0.2, 0), 4, 1.5, 0.02);
            }
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            double r = radiusFor(lvl);
            float dmg = damage(lvl, caster);
            // Looked up once per cast; if rats:plague is not registered, enemies still take damage
            // and the other two effects, and only the plague step is skipped.
            MobEffect plague = plague();
            for (LivingEntity e : enemiesAround(caster, caster.m_20182_(), r)) {
                e.m_6469_(getDamageSource(caster), dmg);
                if (plague != null) {
                    // Plague amplifier is lvl / 2: 0 at level 1, 1 at levels 2 and 3, 2 at levels
                    // 4 and 5. These effects go through m_147207_ with caster as the second
                    // argument, unlike the self-buffs, which use m_7292_.
                    e.m_147207_(new MobEffectInstance(plague, 200, lvl / 2), caster);
                }
                e.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 100, 1), caster);
                e.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 160, 0), caster);
                fx(level, net.minecraft.core.particles.ParticleTypes.f_123765_,
                        e.m_20182_().m_82520_(0, 1, 0), 10, 0.3, 0.05);
            }
            blastwave(level, caster.m_20182_(), 0x2E3B12, (float) r);
            fx(level, ParticleHelper.POISON_CLOUD, caster.m_20182_().m_82520_(0, 0.5, 0), 80, r / 2, 0.05);
            sound(level, caster, net.minecraft.sounds.SoundEvents.f_12563_, 0.6f, 1.6f);
            super.onCast(level, lvl, caster, s, d);
        }
    }

    // ---- LIGHTNING ----
    /** Flat laser ring sweep. */
    public static class AutomatonOverload extends RatSpell {
        public AutomatonOverload() {
            super("automaton_overload", SchoolRegistry.LIGHTNING_RESOURCE, SpellRarity.EPIC, 6, 20, 60, 10, 5, 1);
            cast(CastType.LONG, 20);
            anim(SpellAnimations.CHARGE_RAISED_HAND, SpellAnimations.CAST_T_POSE);
        }

        /**
         * Beams per layer are 12 plus 2 per level; level 2 gives 16 per layer and 32 in all, the
         * number the tooltip shows.
         */
        int beams(int lvl) {
            return 12 + lvl * 2;
        }

        @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
            return List.of(dmgInfo(lvl, caster), count(beams(lvl) * 2));
        }

        @Override public void onServerCastTick(Level level, int lvl, LivingEntity caster, MagicData d) {
            if (caster.f_19797_ % 3 == 0) {
                fx(level, ParticleHelper.ELECTRICITY,
                        caster.m_20182_().m_82520_(0, 1.0, 0), 6, 0.6, 0.1);
            }
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            int n = beams(lvl);
            float dmg = damage(lvl, caster);
            for (int layer = 0; layer < 2; layer++) {
                for (int i = 0; i < n; i++) {
                    // Layer 0 angles are spaced 2π/n apart; layer 1 adds π/n, half a step, so its
                    // beams fall between the upper ones. With n = 16 the step is 22.5 degrees and
                    // the lower layer sits 11.25 degrees off.
                    double a = Math.PI * 2 * i / n + layer * Math.PI / n;
                    LaserBeam b = new LaserBeam(
                            type("rats:laser_beam"), level, caster);
                    // Each beam starts 0.6 out from the caster along its own angle, at 1.1 above
                    // the caster's y for layer 0 and 0.6 for layer 1.
                    b.m_6034_(caster.m_20185_() + Math.cos(a) * 0.6,
                            caster.m_20186_() + 1.1 - layer * 0.5, caster.m_20189_() + Math.sin(a) * 0.6);
                    b.setRGB(0.3f, 1.0f, 0.4f);
                    b.setBaseDamage(dmg);
                    tagDamage(b, dmg);
                    // Layer 0 flies level; layer 1 gets -0.12 in y so it tilts slightly down. The
                    // last argument is 0, while the other projectiles in this class pass a
                    // positive value there.
                    b.m_6686_(Math.cos(a), layer == 0 ? 0 : -0.12, Math.sin(a), 2.2f, 0);
                    level.m_7967_(b);
                }
            }
            blastwave(level, caster.m_20182_(), 0x55FF88, 4f);
            sound(level, caster, net.minecraft.sounds.SoundEvents.f_11739_, 1.0f, 1.6f);
            super.onCast(level, lvl, caster, s, d);
        }
    }

    // ---- HOLY ----
    /** Heal self + longer regen. */
    public static class CheeseFeast extends RatSpell {
        public CheeseFeast() {
            super("cheese_feast", SchoolRegistry.HOLY_RESOURCE, SpellRarity.COMMON, 8, 20, 30, 5, 4, 1);
            anim(SpellAnimations.SELF_CAST_ANIMATION, SpellAnimations.SELF_CAST_ANIMATION);
        }

        @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
            // The heal amount is damage(lvl, caster), so whatever scaling damage applies also
            // scales the heal, and the tooltip shows the same number.
            return List.of(Component.m_237110_("ui.irons_spellbooks.healing",
                     Utils.stringTruncation(damage(lvl, caster), 1)));
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            caster.m_5634_(damage(lvl, caster));
            // The first effect lasts only 2 ticks at amplifier lvl / 3; f_19605_ lasts 100 plus 20
            // per level, so 120 ticks at level 1 and 180 at level 4.
            caster.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 2, lvl / 3));
            caster.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100 + lvl * 20, 0));
            fx(level, ParticleHelper.WISP, caster.m_20182_().m_82520_(0, 1, 0), 20, 0.5, 0.05);
            fx(level, net.minecraft.core.particles.ParticleTypes.f_123750_,
                    caster.m_20182_().m_82520_(0, 1.8, 0), 4, 0.4, 0.05);
            sound(level, caster, net.minecraft.sounds.SoundEvents.f_11912_, 1, 1.2f);
            super.onCast(level, lvl, caster, s, d);
        }
    }

    // ---- ENDER ----
    /** Speed + jump + slow falling. */
    public static class RatAgility extends RatSpell {
        public RatAgility() {
            super("rat_agility", SchoolRegistry.ENDER_RESOURCE, SpellRarity.COMMON, 5, 30, 25, 5, 1, 1);
            anim(SpellAnimations.SELF_CAST_ANIMATION, SpellAnimations.SELF_CAST_ANIMATION);
        }

        /**
         * Duration is 600 plus 200 per level, so 800 ticks at level 1 and 1600 at level 5; the
         * tooltip and both scaled effects use it, while the third effect stays at 200.
         */
        int dur(int lvl) {
            return 600 + lvl * 200;
        }

        @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
            return List.of(duration(dur(lvl)));
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            // Amplifiers grow at different rates, lvl / 2 and lvl / 3: level 3 gives 1 and 1,
            // level 4 gives 2 and 1.
            caster.m_7292_(new MobEffectInstance(MobEffects.f_19596_, dur(lvl), lvl / 2));
            caster.m_7292_(new MobEffectInstance(MobEffects.f_19603_, dur(lvl), lvl / 3));
            caster.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0));
            fx(level, ParticleHelper.ENDER_SPARKS, caster.m_20182_().m_82520_(0, 0.5, 0), 20, 0.4, 0.05);
            super.onCast(level, lvl, caster, s, d);
        }
    }

    // ---- HOLY ----
    public static class MarbledAegis extends RatSpell {
        public MarbledAegis() {
            super("marbled_aegis", SchoolRegistry.HOLY_RESOURCE, SpellRarity.UNCOMMON, 6, 35, 40, 6, 1, 1);
            anim(SpellAnimations.SELF_CAST_TWO_HANDS, SpellAnimations.SELF_CAST_TWO_HANDS);
        }

        /**
         * The tooltip shows lvl * 4 for absorption and the second effect's duration, 200 plus 40
         * per level; the first effect's 600 ticks are not shown.
         */
        @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
            return List.of(Component.m_237110_(
                    "ui.irons_spellbooks.absorption", lvl * 4), duration(200 + lvl * 40));
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            // Amplifier lvl - 1, so level 1 uses amplifier 0; the duration is a fixed 600 ticks.
            caster.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, lvl - 1));
            // Amplifier rises from 0 to 1 at level 5, where the duration is 400 ticks.
            caster.m_7292_(new MobEffectInstance(MobEffects.f_19606_,
                     200 + lvl * 40, lvl >= 5 ? 1 : 0));
            blastwave(level, caster.m_20182_(), 0xFFD966, 1.6f);
            fx(level, ParticleHelper.CLEANSE_PARTICLE, caster.m_20182_().m_82520_(0, 1, 0), 20, 0.5, 0.05);
            sound(level, caster, net.minecraft.sounds.SoundEvents.f_11679_, 1, 0.8f);
            super.onCast(level, lvl, caster, s, d);
        }
    }

    // ---- Psionic (own effect) ----
    public static class PsionicFocus extends RatSpell {
        public PsionicFocus() {
            super("psionic_focus", SchoolRegistry.ENDER_RESOURCE, SpellRarity.RARE, 5, 60, 50, 10, 1, 1);
            anim(SpellAnimations.SELF_CAST_TWO_HANDS, SpellAnimations.SELF_CAST_TWO_HANDS);
        }

        /**
         * Duration is 400 plus 100 per level, so level 3 lasts 700 ticks.
         */
        int dur(int lvl) {
            return 400 + lvl * 100;
        }

        @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
            // Passes lvl * 8 and lvl * 6 to the psionic key; level 2 shows 16 and 12.
            return List.of(Component.m_237110_("ui.galnono_ratlantean.psionic", lvl * 8, lvl * 6),
                    duration(dur(lvl)));
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            // Uses this mod's own effect from RatlanteanMage.PSIONIC_FOCUS, resolved with get() on
            // each cast, at amplifier lvl - 1.
            caster.m_7292_(new MobEffectInstance(RatlanteanMage.PSIONIC_FOCUS.get(), dur(lvl), lvl - 1));
            fx(level, ParticleHelper.ENDER_SPARKS, caster.m_20182_().m_82520_(0, 2, 0), 25, 0.4, 0.05);
            blastwave(level, caster.m_20182_(), 0x55FF88, 1.5f);
            super.onCast(level, lvl, caster, s, d);
        }
    }

    /**
     * Removes harmful effects from the caster and from every non-enemy near it, then gives each of
     * them f_19605_ for 100 plus 40 ticks per level.
     */
    public static class PlagueDoctorRemedy extends RatSpell {
        public PlagueDoctorRemedy() {
            super("plague_doctor_remedy", SchoolRegistry.HOLY_RESOURCE, SpellRarity.UNCOMMON, 5, 30, 35, 6, 1, 1);
            anim(SpellAnimations.SELF_CAST_TWO_HANDS, SpellAnimations.SELF_CAST_TWO_HANDS);
        }

        @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
            // The fixed radius 6 matches the 6 passed to m_82400_ in onCast.
            return List.of(radius(6), duration(100 + lvl * 40));
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            // Searches the caster's box passed through m_82400_(6); the filter keeps the caster
            // itself explicitly, whatever enemy(caster, caster) returns, plus every entity enemy()
            // does not report as an enemy.
            for (LivingEntity e : level.m_6443_(LivingEntity.class, caster.m_20191_().m_82400_(6),
                    en -> en == caster || !enemy(caster, en))) {
                // Loops over a copy of the effect collection, so m_21195_ can remove entries
                // without changing the collection being iterated, which would otherwise risk a
                // ConcurrentModificationException.
                for (MobEffectInstance i : new java.util.ArrayList<>(e.m_21220_())) {
                    // Only the HARMFUL category is removed; beneficial and neutral effects stay.
                    if (i.m_19544_().m_19483_() == net.minecraft.world.effect.MobEffectCategory.HARMFUL) {
                        e.m_21195_(i.m_19544_());
                    }
                }
                e.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100 + lvl * 40, 0));
                fx(level, ParticleHelper.CLEANSE_PARTICLE, e.m_20182_().m_82520_(0, 1, 0), 12, 0.4, 0.05);
            }
            blastwave(level, caster.m_20182_(), 0xC8FFAA, 6f);
            sound(level, caster, net.minecraft.sounds.SoundEvents.f_11772_, 1, 1.2f);
            super.onCast(level, lvl, caster, s, d);
        }
    }

    /**
     * Heals and buffs the tamed rats near the caster that share its owner.
     */
    public static class RatKingsCommand extends RatSpell {
        public RatKingsCommand() {
            super("rat_kings_command", SchoolRegistry.EVOCATION_RESOURCE, SpellRarity.RARE, 5, 45, 50, 8, 1, 1);
            cast(CastType.LONG, 15);
            anim(SpellAnimations.CHARGE_RAISED_HAND, SpellAnimations.SELF_CAST_TWO_HANDS);
        }

        int dur(int lvl) {
            return 400 + lvl * 100;
        }

        @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
            return List.of(radius(16), duration(dur(lvl)));
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            // A TamableAnimal caster with a non-null owner uses that owner; any other caster, a
            // player included, uses itself. A player therefore buffs its own rats, and a tamed
            // caster buffs the rats of its owner.
            LivingEntity owner = caster instanceof net.minecraft.world.entity.TamableAnimal tm
                    && tm.m_269323_() != null ? tm.m_269323_() : caster;
            // Rats within the caster's box grown by 16 match only when m_269323_() is the same
            // object as owner, compared with ==.
            for (com.github.alexthe666.rats.server.entity.rat.TamedRat r : level.m_6443_(
                    com.github.alexthe666.rats.server.entity.rat.TamedRat.class,
                    caster.m_20191_().m_82400_(16), rr -> rr.m_269323_() == owner)) {
                // Heals 60 percent of m_21233_(): a rat with 20 there regains 12.
                r.m_5634_(r.m_21233_() * 0.6f);
                r.m_7292_(new MobEffectInstance(MobEffects.f_19600_, dur(lvl), lvl / 2));
                r.m_7292_(new MobEffectInstance(MobEffects.f_19606_, dur(lvl), lvl / 3));
                r.m_7292_(new MobEffectInstance(MobEffects.f_19596_, dur(lvl), 0));
                fx(level, ParticleHelper.WISP, r.m_20182_().m_82520_(0, 0.4, 0), 8, 0.2, 0.05);
                blastwave(level, r.m_20182_(), 0xFFD966, 0.8f);
            }
            // The sound is the first entry of the SoundEvents.f_215702_ list, unwrapped with
            // m_203334_().
            sound(level, caster, net.minecraft.sounds.SoundEvents.f_215702_.get(0).m_203334_(), 0.9f, 1.4f);
            super.onCast(level, lvl, caster, s, d);
        }
    }

    /**
     * Teleports the caster along its look vector, stopping short of the first solid block in the
     * way.
     */
    public static class RatlanteanPhase extends RatSpell {
        public RatlanteanPhase() {
            super("ratlantean_phase", SchoolRegistry.ENDER_RESOURCE, SpellRarity.UNCOMMON, 6, 8, 20, 4, 1, 1);
        }

        /**
         * Distance is 6 plus 2 per level: level 1 reaches 8, level 3 reaches 12.
         */
        double dist(int lvl) {
            return 6 + lvl * 2;
        }

        @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
            return List.of(Component.m_237110_("ui.irons_spellbooks.distance",
                     Utils.stringTruncation(dist(lvl), 1)));
        }

        @Override public void onCast(Level level, int lvl, LivingEntity caster, CastSource s, MagicData d) {
            Vec3 st = caster.m_146892_();
            Vec3 look = caster.m_20154_();
            // Casts a ray from the eye over dist(lvl) along the look vector, stopping at block
            // colliders and ignoring fluids; the hit point is then moved 0.8 back toward the
            // caster so the landing spot is clear of the struck face.
            Vec3 hit = level.m_45547_(new net.minecraft.world.level.ClipContext(st,
                    st.m_82549_(look.m_82490_(dist(lvl))), net.minecraft.world.level.ClipContext.Block.COLLIDER,
                    net.minecraft.world.level.ClipContext.Fluid.NONE, caster)).m_82450_()
                    .m_82546_(look.m_82490_(0.8));
            // Subtracting caster.m_20192_() from the hit y turns the eye-level point into a
            // feet-level one, and the added 0.1 lifts values just under a whole number, so 63.95
            // lands in block 64 rather than 63.
            net.minecraft.core.BlockPos bp = net.minecraft.core.BlockPos.m_274561_(hit.f_82479_,
                    hit.f_82480_ - caster.m_20192_() + 0.1, hit.f_82481_);
            // Step up at most three blocks until the caster's box fits
            for (int i = 0; i < 3 && !level.m_45756_(caster,
                    caster.m_20191_().m_82383_(net.minecraft.world.phys.Vec3.m_82539_(bp)
                    .m_82546_(caster.m_20182_()))); i++) {
                // Each failed check raises bp one block; the test moves the caster's current box
                // by the offset from its position to bp's point, so the fit uses the caster's own
                // box shape.
                bp = bp.m_7494_();
            }
            // Effects play at the departure point here and again after m_6021_ receives the new
            // coordinates, since m_20182_ is read again after the move.
            fx(level, ParticleHelper.UNSTABLE_ENDER, caster.m_20182_().m_82520_(0, 1, 0), 30, 0.4, 0.1);
            blastwave(level, caster.m_20182_(), 0x55FF88, 1.2f);
            // Adding 0.5 to x and z centres the caster on the chosen block.
            caster.m_6021_(bp.m_123341_() + 0.5, bp.m_123342_(), bp.m_123343_() + 0.5);
            caster.m_183634_();
            fx(level, ParticleHelper.UNSTABLE_ENDER, caster.m_20182_().m_82520_(0, 1, 0), 30, 0.4, 0.1);
            blastwave(level, caster.m_20182_(), 0x55FF88, 1.2f);
            sound(level, caster, net.minecraft.sounds.SoundEvents.f_11852_, 1, 1.3f);
            super.onCast(level, lvl, caster, s, d);
        }
    }

}
