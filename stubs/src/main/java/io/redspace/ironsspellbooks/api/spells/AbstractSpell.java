// Stand-in for Iron's Spells' AbstractSpell: a working replacement for mana cost, spell power, cast time, cooldown and the cast hooks.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.util.AnimationHolder;
import java.util.List;
import java.util.Optional;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;

public abstract class AbstractSpell {
    protected int baseManaCost, manaCostPerLevel, baseSpellPower, spellPowerPerLevel, castTime;

    public abstract ResourceLocation getSpellResource();
    public abstract DefaultConfig getDefaultConfig();
    public abstract CastType getCastType();

    public String getSpellId() { return getSpellResource().toString(); }
    public boolean isEnabled() { return true; }
    public int getMaxLevel() { return getDefaultConfig().maxLevel; }
    public ResourceLocation getSchoolResource() { return getDefaultConfig().schoolResource; }
    public int getLevelFor(int level, LivingEntity caster) { return Math.max(1, Math.min(level, getMaxLevel())); }
    public int getManaCost(int level) { return baseManaCost + manaCostPerLevel * (level - 1); }
    public int getSpellCooldown() { return (int) (getDefaultConfig().cooldownInSeconds * 20); }

    public float getSpellPower(int level, Entity caster) {
        double p = baseSpellPower + spellPowerPerLevel * (level - 1);
        if (caster instanceof LivingEntity le)
            p *= attr(le, AttributeRegistry.SPELL_POWER.get()) * attr(le, SchoolRegistry.powerAttribute(getSchoolResource()));
        return (float) p;
    }

    public int getEffectiveCastTime(int level, LivingEntity caster) {
        if (getCastType() != CastType.LONG) return castTime;
        return (int) Math.round(castTime * Math.max(0.2, 2 - attr(caster, AttributeRegistry.CAST_TIME_REDUCTION.get())));
    }

    public static double attr(LivingEntity e, Attribute a) {
        AttributeInstance i = a == null || e == null ? null : e.m_21051_(a);
        return i == null ? 1 : i.m_22135_();
    }

    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity caster, MagicData data) { return true; }
    public void onServerPreCast(Level level, int spellLevel, LivingEntity caster, MagicData data) {}
    public void onServerCastTick(Level level, int spellLevel, LivingEntity caster, MagicData data) {}
    public void onServerCastComplete(Level level, int spellLevel, LivingEntity caster, MagicData data, boolean cancelled) {}

    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource source, MagicData data) {
        getCastFinishSound().ifPresent(s -> level.m_6263_(null, caster.m_20185_(), caster.m_20186_(), caster.m_20189_(),
                s, SoundSource.PLAYERS, 1f, 1f));
    }

    public Optional<SoundEvent> getCastFinishSound() { return Optional.empty(); }

    public DamageSource getDamageSource(Entity caster) { return new DamageSource(getSpellId(), caster, caster); }

    public AnimationHolder getCastStartAnimation() {
        return switch (getCastType()) {
            case LONG -> SpellAnimations.ANIMATION_LONG_CAST;
            case CONTINUOUS -> SpellAnimations.ANIMATION_CONTINUOUS_CAST_ONE_HANDED;
            default -> SpellAnimations.SELF_CAST_ANIMATION;
        };
    }

    public AnimationHolder getCastFinishAnimation() {
        return getCastType() == CastType.LONG ? SpellAnimations.ANIMATION_LONG_CAST_FINISH : getCastStartAnimation();
    }

    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) { return List.of(); }
}
