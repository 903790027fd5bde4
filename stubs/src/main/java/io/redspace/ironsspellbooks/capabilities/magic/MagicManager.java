// Stand-in for Iron's Spells' MagicManager: records spawned particles and runs the cast pipeline for players and mobs.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;

public class MagicManager {
    public record Spawned(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
    public static final List<Spawned> SPAWNED = new ArrayList<>();

    public static void spawnParticles(Level level, ParticleOptions particle, double x, double y, double z, int count,
                                      double dx, double dy, double dz, double speed, boolean force) {
        // Only recorded; level and force are ignored here, while Iron's Spells sends the particles
        // to nearby players through the server level.
        SPAWNED.add(new Spawned(particle, x, y, z, count, dx, dy, dz, speed));
    }

    public static boolean castSpell(LivingEntity caster, AbstractSpell spell, int level) {
        MagicData d = MagicData.getPlayerMagicData(caster);
        Level lv = caster.m_9236_();
        int cost = spell.getManaCost(level);
        if (lv.f_46443_ || d.isCasting() || d.getMana() < cost || !spell.checkPreCastConditions(lv, level, caster, d)) return false;
        d.setMana(d.getMana() - cost);
        d.initiateCast(spell, level, spell.getEffectiveCastTime(level, caster),
                caster instanceof Player ? CastSource.SPELLBOOK : CastSource.MOB, SpellSelectionManager.MAINHAND);
        spell.onServerPreCast(lv, level, caster, d);
        tickCast(caster);
        return true;
    }

    public static void tickCast(LivingEntity caster) {
        MagicData d = MagicData.getPlayerMagicData(caster);
        AbstractSpell s = d.getCastingSpell();
        if (s == null) return;
        Level lv = caster.m_9236_();
        int lvl = d.getCastLevel();
        if (!caster.m_6084_()) { s.onServerCastComplete(lv, lvl, caster, d, true); d.resetCastingState(); return; }
        d.handleCastDuration();
        s.onServerCastTick(lv, lvl, caster, d);
        int rem = d.getCastDurationRemaining();
        boolean continuous = s.getCastType() == CastType.CONTINUOUS;
        if (continuous && (rem + 1) % 10 == 0) s.onCast(lv, lvl, caster, d.getCastSource(), d);
        if (rem > 0) return;
        if (!continuous) s.onCast(lv, lvl, caster, d.getCastSource(), d);
        s.onServerCastComplete(lv, lvl, caster, d, false);
        d.resetCastingState();
    }

    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase == TickEvent.Phase.END && !e.player.m_9236_().f_46443_) tickCast(e.player);
    }
}
