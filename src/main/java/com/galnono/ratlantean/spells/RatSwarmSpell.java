/*
 * Summons a ring of tamed rats evenly around the caster and tames them to a player owner when one
 * can be found. Each rat gets its expiry game tick and the caster's UUID in persistent data under
 * RatlanteanEvents keys. Strength and speed effects last exactly the swarm lifetime, so the buffs
 * and the tagged expiry line up. count and seconds feed both the tooltip and onCast.
 */
package com.galnono.ratlantean.spells;

import com.github.alexthe666.rats.server.entity.rat.TamedRat;
import com.galnono.ratlantean.RatlanteanEvents;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellAnimations;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Summons a ring of tamed rats around the caster, tagged with an expiry time.
 * Spell Power sets the level of the strength effect given to the rats.
 */
public class RatSwarmSpell extends RatSpell {

    public RatSwarmSpell() {
        // Max level 5, 30-second cooldown, 60 mana plus 10 per level, spell power 1 plus 1 per
        // level.
        super("rat_swarm", SchoolRegistry.EVOCATION_RESOURCE, SpellRarity.RARE, 5, 30, 60, 10, 1, 1);
        // 20-tick long cast before the rats appear.
        cast(CastType.LONG, 20);
        anim(SpellAnimations.CHARGE_RAISED_HAND, SpellAnimations.SELF_CAST_TWO_HANDS);
    }

    private int count(int lvl) {
        return 2 + lvl; // 3,4,5,6,7 rats
    }

    private int seconds(int lvl) {
        // 25 seconds at level 1, up to 45 at level 5.
        return 20 + 5 * lvl; // swarm lifetime in seconds
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int l, LivingEntity c) {
        return List.of(
                Component.m_237110_("ui.irons_spellbooks.summon_count", count(l)),
                Component.m_237110_("ui.irons_spellbooks.duration", Utils.timeFromTicks(seconds(l) * 20, 1)));
    }

    @Override
    public void onCast(Level level, int lvl, LivingEntity caster, CastSource src, MagicData data) {

        // The owner is the caster if it is a player, else the player owning a tamed caster, else
        // null, and then the rats are left untamed.
        Player owner = caster instanceof Player p ? p
                : caster instanceof TamableAnimal tam && tam.m_269323_() instanceof Player tp ? tp : null;
        float spellPower = getSpellPower(lvl, caster);

        for (int i = 0; i < count(lvl); i++) {
            var rat = RatSpell.<TamedRat>type("rats:tamed_rat").m_20615_(level);
            // If the entity type cannot create an instance, the loop stops, so fewer rats than
            // count may appear.
            if (rat == null) break;

            // Even spacing: with 4 rats the angles are 0, 90, 180 and 270 degrees.
            double angle = Math.PI * 2 * i / count(lvl);
            // Each rat stands 1.5 blocks from the caster at the caster's feet height, facing the
            // caster's yaw with zero pitch.
            rat.m_7678_(caster.m_20185_() + Math.cos(angle) * 1.5, caster.m_20186_(), caster.m_20189_() + Math.sin(angle) * 1.5,
                    caster.m_146908_(), 0);
            if (owner != null) rat.m_21828_(owner);

            // tag expiry tick and caster in persistent data
            rat.getPersistentData().m_128356_(RatlanteanEvents.SWARM, level.m_46467_() + seconds(lvl) * 20L);
            // At level 1 the expiry tag is the current game time plus 25 * 20 = 500 ticks.
            rat.getPersistentData().m_128362_(RatlanteanEvents.SWARM_OWNER, caster.m_20148_());
            // The strength amplifier is spell power minus 1, floored at 0: power 3 gives amplifier
            // 2 (Strength III).
            rat.m_7292_(new MobEffectInstance(MobEffects.f_19600_, seconds(lvl) * 20, Math.max(0, (int) spellPower - 1)));
            // Speed amplifier 1 (Speed II) at every level.
            rat.m_7292_(new MobEffectInstance(MobEffects.f_19596_, seconds(lvl) * 20, 1));

            // custom name marks the summoned rats
            rat.m_6593_(Component.m_237115_("entity.galnono_ratlantean.swarm_rat"));

            level.m_7967_(rat);
            // Puff particles at each rat are sent only from the server level.
            if (level instanceof ServerLevel s)
                s.m_8767_(ParticleTypes.f_123755_,
                        rat.m_20185_(), rat.m_20186_() + 0.3, rat.m_20189_(), 6, 0.2, 0.2, 0.2, 0.01);
        }

        // Golden ring of radius 2.5 at the caster's feet, shown after all rats spawn.
        blastwave(level, caster.m_20182_(), 0xFFD966, 2.5f);
        super.onCast(level, lvl, caster, src, data);
    }
}
