/*
 * Casting spawns a fan of cheese cannonballs just in front of the caster's eyes and gives each one
 * the spell's damage in its persistent data through tagDamage. It then puts sparks in front of the
 * caster. The tooltip and onCast both read the count from balls, so the count shown matches the
 * number fired.
 */
package com.galnono.ratlantean.spells;

import com.github.alexthe666.rats.server.entity.projectile.CheeseCannonball;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SpellAnimations;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Fires a fanned volley of cheese cannonballs. Spell Power sets the damage
 * tagged on each cannonball.
 */
public class CheeseBarrageSpell extends RatSpell {

    public CheeseBarrageSpell() {
        // Max level 6, 8-second cooldown, 25 mana plus 5 per level, spell power 4 plus 1 per
        // level.
        super("cheese_barrage", SchoolRegistry.EVOCATION_RESOURCE, SpellRarity.UNCOMMON, 6, 8, 25, 5, 4, 1);
        anim(SpellAnimations.ONE_HANDED_HORIZONTAL_SWING_ANIMATION, SpellAnimations.ONE_HANDED_HORIZONTAL_SWING_ANIMATION);
    }

    private int balls(int lvl) {
        // Level 1 gives 3 balls, and the cap of 8 is first reached at level 6, the max level.
        return Math.min(8, 2 + lvl);
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int l, LivingEntity c) {
        return List.of(dmgInfo(l, c),
                Component.m_237110_("ui.irons_spellbooks.projectile_count", balls(l)));
    }

    @Override
    public void onCast(Level level, int lvl, LivingEntity caster, CastSource src, MagicData data) {

        float dmg = damage(lvl, caster);
        int n = balls(lvl);

        for (int i = 0; i < n; i++) {
            var ball = new CheeseCannonball(type("rats:cheese_cannonball"), level, caster);
            ball.m_146884_(eye(caster).m_82549_(caster.m_20154_().m_82490_(0.5)));

            // Centres the fan on the look direction in 7-degree steps: with n = 4, i minus 1.5
            // gives -10.5, -3.5, 3.5 and 10.5 degrees of yaw.
            float spread = (i - (n - 1) / 2f) * 7f;
            // Pitch minus 4 aims each ball slightly above where the caster looks, with speed 1.5
            // and inaccuracy 1.5.
            ball.m_37251_(caster, caster.m_146909_() - 4f, caster.m_146908_() + spread, 0f, 1.5f, 1.5f);
            tagDamage(ball, dmg);
            level.m_7967_(ball);
        }

        fx(level, ParticleHelper.FIERY_SPARKS, eye(caster).m_82549_(caster.m_20154_()), 12, 0.3, 0.08);

        super.onCast(level, lvl, caster, src, data);
    }
}
