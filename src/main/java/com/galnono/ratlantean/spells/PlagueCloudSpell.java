/*
 * Casting picks an aim point up to 24 blocks away and hurts each living entity in a box around it,
 * giving each one Rats' Plague. It then leaves a shrinking Plague cloud at that point and plays
 * particles, a sound and a ring. The radius and duration helpers feed both the tooltip and onCast,
 * so the values shown match the cast.
 */
package com.galnono.ratlantean.spells;

import com.github.alexthe666.rats.registry.RatsEffectRegistry;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellAnimations;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Creates an aimed area of plague: an instant hit burst plus a lingering
 * cloud that applies Rats' Plague. SpellPower scales the burst damage.
 */
public class PlagueCloudSpell extends RatSpell {

    public PlagueCloudSpell() {
        // Max level 6, 15-second cooldown, 45 mana plus 8 per level, spell power 3 plus 1 per
        // level.
        super("plague_cloud", SchoolRegistry.NATURE_RESOURCE, SpellRarity.RARE, 6, 15, 45, 8, 3, 1);
        // The long cast means a 15-tick wind-up before onCast runs.
        cast(CastType.LONG, 15);
        anim(SpellAnimations.CHARGE_SPIT_ANIMATION, SpellAnimations.SPIT_FINISH_ANIMATION);
    }

    /**
     * Level 1 gives 3 blocks and level 6 gives 5.5.
     */
    private float radius(int lvl) { return 2.5f + 0.5f * lvl; }

    /**
     * In ticks: 120 at level 1 and 220 at level 6.
     */
    private int duration(int lvl) { return (100 + 20 * lvl); }

    @Override
    public List<MutableComponent> getUniqueInfo(int l, LivingEntity c) {
        return List.of(dmgInfo(l, c),
                Component.m_237110_("ui.irons_spellbooks.radius", Utils.stringTruncation(radius(l), 1)),
                Component.m_237110_("ui.irons_spellbooks.duration", Utils.timeFromTicks(duration(l), 1)));
    }

    @Override
    public void onCast(Level level, int lvl, LivingEntity caster, CastSource src, MagicData data) {

        Vec3 aim = aimPoint(caster, 24);
        float r = radius(lvl);
        float dmg = damage(lvl, caster);

        // The box reaches r blocks each way horizontally but only 2 up and down, so its corners
        // hit entities farther than r from the aim point.
        for (LivingEntity e : level.m_45976_(LivingEntity.class, new AABB(aim, aim).m_82377_(r, 2, r))) {
            if (e == caster || e.m_7307_(caster)) continue;
            if (caster instanceof TamableAnimal tam && e == tam.m_269323_()) continue;
            e.m_6469_(getDamageSource(caster), dmg);
            // Amplifier lvl / 3 is 0 at levels 1-2, 1 at levels 3-5 and 2 at level 6.
            e.m_147207_(new MobEffectInstance(RatsEffectRegistry.PLAGUE.get(), duration(lvl), lvl / 3), caster);
        }

        AreaEffectCloud cloud = new AreaEffectCloud(level, aim.f_82479_, aim.f_82480_, aim.f_82481_);
        cloud.m_19718_(caster);
        cloud.m_19712_(r);
        // Shrinks the radius by r / duration / 2 each tick, so it loses about half its size over
        // the duration: at level 2, 3.5 / 140 / 2 = 0.0125 per tick, or 1.75 blocks over 140
        // ticks.
        cloud.m_19738_(-r / duration(lvl) / 2f);
        cloud.m_19734_(duration(lvl));
        cloud.m_19740_(10);
        // Same colour as the blastwave below, so the cloud and the ring match.
        cloud.m_19714_(0x5B6B2E);
        // The cloud's effect lasts 20 ticks less than the burst's effect at the same level but has
        // the same amplifier.
        cloud.m_19716_(new MobEffectInstance(RatsEffectRegistry.PLAGUE.get(), 80 + 20 * lvl, lvl / 3));
        level.m_7967_(cloud);

        // These particles and this sound go through the server level, so they run only on the
        // server side.
        if (level instanceof ServerLevel slvl) {
            slvl.m_8767_(ParticleTypes.f_123765_,
                    aim.f_82479_, aim.f_82480_ + 0.5, aim.f_82481_, 40, r / 2, 0.4, r / 2, 0.02);
            slvl.m_6263_(null, aim.f_82479_, aim.f_82480_, aim.f_82481_, SoundEvents.f_12553_, SoundSource.PLAYERS, 1f, 0.6f);
        }
        fx(level, ParticleHelper.POISON_CLOUD, aim.m_82520_(0, 0.5, 0), 30, radius(lvl) / 2f, 0.03);
        blastwave(level, aim, 0x5B6B2E, radius(lvl));

        super.onCast(level, lvl, caster, src, data);
    }
}
