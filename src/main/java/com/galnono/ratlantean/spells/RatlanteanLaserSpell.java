/*
 * Fires several green Rats laser beams along the caster's look direction. The first beam flies
 * exactly on line and the rest are scattered. Each beam gets spell power as its base damage and
 * the same value tagged in persistent data. beams sets the count for both the tooltip and the
 * cast.
 */
package com.galnono.ratlantean.spells;

import com.github.alexthe666.rats.server.entity.projectile.LaserBeam;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SpellAnimations;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Fires a short burst of Rats' LaserBeams.
 * Spell Power sets each beam's base damage, which is also tagged in its
 * persistent data.
 */
public class RatlanteanLaserSpell extends RatSpell {

    public RatlanteanLaserSpell() {
        // Max level 8, 6-second cooldown, 30 mana plus 5 per level, spell power 5 plus 1 per
        // level.
        super("ratlantean_laser", SchoolRegistry.LIGHTNING_RESOURCE, SpellRarity.RARE, 8, 6, 30, 5, 5, 1);
        anim(SpellAnimations.ONE_HANDED_RAY_SHOOT, SpellAnimations.ONE_HANDED_RAY_SHOOT);
    }

    private int beams(int lvl) {
        // Integer division: level 1 gives 2, levels 2-3 give 3, and level 8 gives 6.
        return 2 + lvl / 2; // 2 to 6 beams
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int l, LivingEntity c) {
        return List.of(dmgInfo(l, c),
                Component.m_237110_("ui.irons_spellbooks.projectile_count", beams(l)));
    }

    /**
     * A fixed sound plays when the cast finishes.
     */
    public Optional<SoundEvent> getCastFinishSound() { return Optional.of(SoundEvents.f_11736_); }

    @Override
    public void onCast(Level level, int lvl, LivingEntity caster, CastSource src, MagicData data) {

        // The look direction is read once, so every beam shares the same aim.
        Vec3 dir = caster.m_20154_();
        float dmg = damage(lvl, caster);
        int n = beams(lvl);

        for (int i = 0; i < n; i++) {
            LaserBeam beam = new LaserBeam(type("rats:laser_beam"), level, caster);
            // Each beam starts 0.6 blocks ahead of the eyes and 0.15 lower.
            beam.m_146884_(eye(caster).m_82549_(dir.m_82490_(0.6)).m_82520_(0, -0.15, 0));
            beam.setRGB(0.25f, 1.0f, 0.35f); // green
            beam.setBaseDamage(dmg);
            tagDamage(beam, dmg);
            // Speed 2.8, and only the first beam has zero inaccuracy, so the others scatter at
            // random around it.
            beam.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, 2.8f, i == 0 ? 0f : 4f);
            level.m_7967_(beam);
        }

        fx(level, ParticleHelper.ELECTRIC_SPARKS, eye(caster).m_82549_(caster.m_20154_()), 12, 0.2, 0.08);
        super.onCast(level, lvl, caster, src, data);
    }
}
