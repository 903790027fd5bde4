/*
 * Turns each spell's tuning numbers into the config and the mana and spell-power fields, and
 * exposes the cast type and animations to the spell system. Subclasses call the constructor, then
 * cast and anim, and use the static helpers inside onCast. The helpers turn spell power into
 * damage and tooltip lines, look up entity types by id, tag projectiles with damage and spawn
 * particles. Targeting goes through enemy: enemiesAround and aimEntity filter with it, and
 * aimPoint falls back from aimEntity to a block raycast.
 */
package com.galnono.ratlantean.spells;

import com.galnono.ratlantean.RatlanteanEvents;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.AnimationHolder;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.particle.BlastwaveParticleOptions;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

/**
 * Common base for Ratlantean spells. Centralises the boilerplate every
 * AbstractSpell needs (config build, cast-type, animations, damage info) and
 * a handful of helpers used across the per-spell implementations so each spell
 * subclass is just its tuning numbers and its onCast().
 */
public abstract class RatSpell extends AbstractSpell {

    /**
     * Registry id in the galnono_ratlantean namespace, built from the name the subclass passes.
     */
    private final ResourceLocation id;
    private final DefaultConfig config;
    /**
     * Stays instant unless a subclass calls cast.
     */
    protected CastType castType = CastType.INSTANT;
    /**
     * Both animations stay null until anim is called, and the getters then fall back to the base
     * class.
     */
    protected AnimationHolder startAnim;
    protected AnimationHolder finishAnim;

    protected RatSpell(String name, ResourceLocation school, SpellRarity rarity, int maxLevel,
                       double cd, int baseMana, int manaPerLevel, int baseSpellPower, int spPerLevel) {
        this.id = new ResourceLocation("galnono_ratlantean", name);
        this.config = new DefaultConfig()
                .setMinRarity(rarity)
                .setSchoolResource(school)
                .setMaxLevel(maxLevel)
                .setCooldownSeconds(cd)
                .build();
        this.baseManaCost = baseMana;
        this.manaCostPerLevel = manaPerLevel;
        this.baseSpellPower = baseSpellPower;
        this.spellPowerPerLevel = spPerLevel;
        // No wind-up by default, so instant spells need no extra call, and cast replaces this
        // value.
        this.castTime = 0;
    }

    /* --- Tuning setters ------------------------------------------------- */

    protected RatSpell cast(CastType type, int ticks) {
        // Returns this so calls can be chained.
        this.castType = type;
        this.castTime = ticks;
        return this;
    }

    protected RatSpell anim(AnimationHolder start, AnimationHolder finish) {
        this.startAnim = start;
        this.finishAnim = finish;
        return this;
    }

    /* --- AbstractSpell boilerplate -------------------------------------- */

    @Override public ResourceLocation getSpellResource() { return id; }
    @Override public DefaultConfig getDefaultConfig() { return config; }
    @Override public CastType getCastType() { return castType; }

    @Override public AnimationHolder getCastStartAnimation() {
        return startAnim != null ? startAnim : super.getCastStartAnimation();
    }

    @Override public AnimationHolder getCastFinishAnimation() {
        return finishAnim != null ? finishAnim : super.getCastFinishAnimation();
    }

    /** Spell damage, equal to the spell power. */
    protected float damage(int lvl, LivingEntity caster) {
        // No extra scaling is applied, so the damage in the tooltip is the damage passed to
        // projectiles and hits.
        return getSpellPower(lvl, caster);
    }

    /** Standard "Damage: X.X" tooltip line. */
    protected MutableComponent dmgInfo(int lvl, LivingEntity caster) {
        // The damage value is cut to one decimal place for display.
        return Component.m_237110_("ui.irons_spellbooks.damage",
                Utils.stringTruncation(damage(lvl, caster), 1));
    }

    @Override public List<MutableComponent> getUniqueInfo(int lvl, LivingEntity caster) {
        // Default tooltip, and spells with more stats override this with their own list that
        // starts with dmgInfo.
        return List.of(dmgInfo(lvl, caster));
    }

    /* --- Helpers shared by the casters ---------------------------------- */

    @SuppressWarnings("unchecked")
    protected static <T extends Entity> EntityType<T> type(String id) {
        // Unchecked cast: the caller's T must match the type registered under the id, or a
        // ClassCastException shows up where the result is used.
        return (EntityType<T>) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
    }

    /** Stores the spell damage in the entity's persistent data. */
    protected static void tagDamage(Entity projectile, float damage) {
        // Stored as a float under RatlanteanEvents.DMG. Any reader must use the same key and type.
        projectile.getPersistentData().m_128350_(RatlanteanEvents.DMG, damage);
    }

    protected static Vec3 eye(LivingEntity e) { return e.m_146892_(); }

    protected static void fx(Level level, ParticleOptions particle, Vec3 at, int count, double spread, double speed) {
        // The same spread is used on all three axes.
        MagicManager.spawnParticles(level, particle, at.f_82479_, at.f_82480_, at.f_82481_, count, spread, spread, spread, speed, false);
    }

    protected static void blastwave(Level level, Vec3 at, int rgb, float radius) {
        // Unpacks 0xRRGGBB into 0-1 channels: 0xFFD966 gives 1.0, 217/255 ≈ 0.85 and 102/255 =
        // 0.4.
        MagicManager.spawnParticles(level, new BlastwaveParticleOptions(
                new Vector3f(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f), radius),
                at.f_82479_, at.f_82480_ + 0.15, at.f_82481_, 1, 0, 0, 0, 0, true);
    }

    /** Should [caster] consider [target] a valid enemy? Excludes self, dead targets, allies, owner and owner's pets. */
    protected static boolean enemy(LivingEntity caster, LivingEntity target) {
        // Excludes the caster itself, dead entities and anything allied with the caster.
        if (target == caster || !target.m_6084_() || target.m_7307_(caster)) return false;
        // A tamed caster never targets its own owner.
        if (caster instanceof TamableAnimal tame && target == tame.m_269323_()) return false;
        // Pets owned by the caster, or by the caster's owner, are spared as well.
        if (target instanceof TamableAnimal theirs && theirs.m_269323_() != null) {
            // For a caster that is not tamable, the caster stands in as the owner, and for a
            // tamable caster with no owner this is null, which can never equal the non-null owner
            // checked here.
            LivingEntity casterOwner = caster instanceof TamableAnimal c2 ? c2.m_269323_() : caster;
            if (theirs.m_269323_() == casterOwner || theirs.m_269323_() == caster) return false;
        }
        return true;
    }

    /**
     * Living enemies around a point, excluding allies.
     */
    protected static List<LivingEntity> enemiesAround(LivingEntity caster, Vec3 point, double range) {
        // Searches a box whose half-height is at least 2 (range 6 gives 3), then keeps entities
        // whose feet lie within range plus 0.5 of the point, which trims the corners: range 6
        // allows up to 6.5 blocks.
        return caster.m_9236_().m_6443_(LivingEntity.class,
                new AABB(point, point).m_82377_(range, Math.max(2, range / 2), range),
                e -> enemy(caster, e) && e.m_20182_().m_82554_(point) <= range + 0.5);
    }

    /**
     * The entity the caster is aiming at (raycast within the given range), or null.
     */
    protected static LivingEntity aimEntity(LivingEntity caster, double range) {
        // A mob's current target is returned directly, without the raycast or the enemy check.
        if (caster instanceof Mob mob && mob.m_5448_() != null) return mob.m_5448_();
        Vec3 start = caster.m_146892_();
        Vec3 end = start.m_82549_(caster.m_20154_().m_82490_(range));
        // Clips against block colliders and ignores fluids, so the search stops at the first solid
        // block along the look.
        Vec3 reach = caster.m_9236_().m_45547_(new ClipContext(start, end,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, caster)).m_82450_();
        // Looks for entities only up to the block hit, in a box that sweeps the caster's bounding
        // box along the ray, grown by 1.5, and accepts only enemies.
        EntityHitResult hit = ProjectileUtil.m_37304_(caster.m_9236_(), caster, start, reach,
                caster.m_20191_().m_82369_(reach.m_82546_(start)).m_82400_(1.5),
                e -> e instanceof LivingEntity le && enemy(caster, le));
        // The cast holds because the predicate lets through only LivingEntity.
        return hit != null ? (LivingEntity) hit.m_82443_() : null;
    }

    /** Aim point: entity look-target if available, otherwise the block/air end of the ray. */
    protected static Vec3 aimPoint(LivingEntity caster, double range) {
        LivingEntity looked = aimEntity(caster, range);
        // Uses the entity's feet position, not its eyes.
        if (looked != null) return looked.m_20182_();
        Vec3 start = caster.m_146892_();
        Vec3 end = start.m_82549_(caster.m_20154_().m_82490_(range));
        // With no block hit, the clip result's location is the ray end at full range.
        return caster.m_9236_().m_45547_(new ClipContext(start, end,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, caster)).m_82450_();
    }
}
