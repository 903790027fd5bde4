/*
 * Launches a few Ratlantean flames from below the caster's eyes along the look direction,
 * scattering each later flame further at random. Each flame is tagged with spell-power damage.
 * flames sets the count for both the tooltip and the cast.
 */
package com.galnono.ratlantean.spells;

import com.github.alexthe666.rats.server.entity.projectile.RatlanteanFlame;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellAnimations;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Launches a spread of Ratlantean flames along the caster's look direction.
 * Spell Power sets the damage tagged on each flame.
 */
public class SpiritFlamesSpell extends RatSpell {

    public SpiritFlamesSpell() {
        // Max level 5, 10-second cooldown, 40 mana plus 8 per level, spell power 8 plus 2 per
        // level.
        super("ratlantean_spirit_flames", SchoolRegistry.FIRE_RESOURCE, SpellRarity.EPIC, 5, 10, 40, 8, 8, 2);
        // 12-tick long cast before the flames launch.
        cast(CastType.LONG, 12);
        anim(SpellAnimations.CHARGE_RAISED_HAND, SpellAnimations.ONE_HANDED_VERTICAL_UPSWING_ANIMATION);
    }

    private int flames(int lvl) {
        return 1 + (lvl + 1) / 2; // 2,2,3,3,4
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int l, LivingEntity c) {
        return List.of(dmgInfo(l, c),
                Component.m_237110_("ui.irons_spellbooks.projectile_count", flames(l)));
    }

    @Override
    public void onCast(Level level, int lvl, LivingEntity caster, CastSource src, MagicData data) {

        float dmg = damage(lvl, caster);
        int n = flames(lvl);
        Vec3 look = caster.m_20154_();

        // At i = 0 every offset term is zero, so the first flame flies straight along the look,
        // and flame i is pushed up to ±0.125·i sideways and ±0.075·i vertically.
        for (int i = 0; i < n; i++) {
            // random spread around the look direction, widening with each flame
            Vec3 off = look.m_82520_(
                    (caster.m_217043_().m_188500_() - 0.5) * 0.25 * i,
                    (caster.m_217043_().m_188500_() - 0.5) * 0.15 * i,
                    (caster.m_217043_().m_188500_() - 0.5) * 0.25 * i);

            // The scattered direction is also passed to the flame's constructor.
            RatlanteanFlame flame = new RatlanteanFlame(level, caster,
                    off.f_82479_, off.f_82480_, off.f_82481_);
            // Each flame starts 0.8 blocks ahead of the eyes and 0.2 lower.
            flame.m_146884_(eye(caster).m_82549_(look.m_82490_(0.8)).m_82520_(0, -0.2, 0));
            // Speed 1.4 with zero inaccuracy, so all scatter comes from the random offset above.
            flame.m_6686_(off.f_82479_, off.f_82480_, off.f_82481_, 1.4f, 0f);
            tagDamage(flame, dmg);
            level.m_7967_(flame);
        }

        fx(level, ParticleHelper.SOUL_FIRE, eye(caster).m_82549_(caster.m_20154_()), 15, 0.3, 0.05);
        super.onCast(level, lvl, caster, src, data);
    }
}
