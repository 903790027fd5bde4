/*
 * Runs server-side spellcasting for tamed rats through tick, called once per rat per tick. Every
 * 20 ticks tick regenerates mana. It then advances the rat's entry in CASTING, or every 10 ticks
 * scores the spells from the tome and passes the best one to start. start spends mana, sets a
 * cooldown in RatData and runs a first continueCast step, and continueCast completes the cast once
 * its duration runs out. A throwable from either goes to fail, which clears the state and
 * blacklists the spell so that tick skips it afterwards.
 */
package galnono.ratarcana;

import com.github.alexthe666.rats.server.entity.rat.TamedRat;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.api.spells.SpellSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Drives a rat's combat spellcasting with wind-up + cooldowns through Iron's casting,
 * using a heuristic keyed on the spell IDs of the rat's tome.
 *
 * Any failure in the cast pipeline blacklists that spell for that rat and resets its
 * casting state.
 */
public final class RatCaster {
    private static final Logger LOG = LoggerFactory.getLogger("GalnoNo Rat Arcana");

    enum Kind { HEAL, BUFF, ATTACK, SKIP }

    /** In-progress cast state per rat. */
    static final class Cast { AbstractSpell spell; int level; boolean needsTarget; LivingEntity target; }
    /**
     * Weak keys let an entry go once its rat is otherwise unreachable. The map has no
     * synchronization, so every access must come from the thread that calls tick.
     */
    private static final Map<TamedRat, Cast> CASTING = new WeakHashMap<>();

    /**
     * Matching is by substring on the part after the first colon, and the lists are checked in the
     * order SKIP, HEAL, BUFF, with ATTACK as the default. So an id such as mod:greater_heal is
     * HEAL, and an id that matches several lists takes the first one.
     */
    static Kind classify(String id) {
        String s = id.contains(":") ? id.substring(id.indexOf(':') + 1) : id;
        for (String x : new String[]{"recall", "portal", "ender_chest", "summon_horse", "wololo",
                "telekinesis", "planar_sight", "teleport", "blood_step", "frost_step", "burning_dash",
                "ascension", "angel_wings", "spectral_hammer", "pocket_dimension", "none"})
            if (s.contains(x)) return Kind.SKIP;
        for (String x : new String[]{"heal", "blessing_of_life", "regeneration", "healing_circle", "sacrifice", "cleanse"})
            if (s.contains(x)) return Kind.HEAL;
        for (String x : new String[]{"fortify", "oakskin", "haste", "charge", "evasion", "invisibility",
                "shroud", "spider_aspect", "frostwalker", "echoing_strikes", "shield", "counterspell",
                "thunderstorm", "stomp_aspect", "true_invisibility", "abyssal"})
            if (s.contains(x)) return Kind.BUFF;
        return Kind.ATTACK;
    }

    static List<SpellData> spells(TamedRat rat) {
        List<SpellData> out = new ArrayList<>();
        ItemStack gear = RatData.getGear(rat, RatData.TOME);
        // Only a RatTomeItem in the tome slot supplies spells. Otherwise the list is empty and no
        // cast starts.
        if (gear.m_41720_() instanceof RatTomeItem && ISpellContainer.isSpellContainer(gear)) {
            for (SpellSlot s : ISpellContainer.get(gear).getActiveSpells())
                if (s != null && s.spellData() != null) out.add(s.spellData());
        }
        return out;
    }

    /**
     * Yaw and pitch come from m_14136_ applied to the difference between the two m_146892_
     * positions, and 90 is subtracted from the yaw. The same yaw is written through m_146922_ and
     * into f_20885_ and f_20883_.
     */
    private static void look(TamedRat rat, LivingEntity t) {
        Vec3 d = t.m_146892_().m_82546_(rat.m_146892_());
        float yaw = (float)(Mth.m_14136_(d.f_82481_, d.f_82479_) * 57.29577951308232) - 90f;
        float pitch = (float)-(Mth.m_14136_(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)) * 57.29577951308232);
        rat.m_146922_(yaw); rat.f_20885_ = yaw; rat.f_20883_ = yaw; rat.m_146926_(pitch);
        rat.m_21563_().m_24960_(t, 180f, 180f);
    }

    /** Every-tick controller: regen mana, advance active casts, acquire new ones. */
    public static void tick(TamedRat rat) {
        // The cast throws unless m_9236_() is a ServerLevel, so tick must only be called on the
        // server.
        ServerLevel sl = (ServerLevel) rat.m_9236_();
        if (rat.f_19797_ % 20 == 0) {
            double max = RatData.maxMana(rat);
            AttributeInstance mr = rat.m_21051_(AttributeRegistry.MANA_REGEN.get());
            // Regen is 2 plus 1% of max mana, scaled by MANA_REGEN when present. For example, max
            // 100 with an attribute of 1.5 gives (2 + 1) * 1.5 = 4.5, and the result is capped at
            // max.
            double regen = (2.0 + max * 0.01) * (mr == null ? 1 : mr.m_22135_());
            RatData.setMana(rat, (float) Math.min(max, RatData.mana(rat) + regen));
        }
        Cast cur = CASTING.get(rat);
        // While a cast is active it uses the whole tick, so no new spell is chosen.
        if (cur != null) { continueCast(rat, sl, cur); return; }
        if (rat.f_19797_ % 10 != 0 || !rat.m_6084_()) return;
        List<SpellData> sp = spells(rat);
        if (sp.isEmpty()) return;
        LivingEntity t = rat.m_5448_();
        boolean hasT = t != null && t.m_6084_() && !t.m_7307_(rat) && t != rat.m_269323_();
        double hpFrac = rat.m_21223_() / rat.m_21233_();

        // The comparison is strict and starts from 0, so ties keep the earlier spell and a total
        // of 0 never wins.
        AbstractSpell best = null; int bestLvl = 0, bestScore = 0; boolean bestNeedsT = false;
        long gameTime = sl.m_46467_();
        for (SpellData sd : sp) {
            AbstractSpell s = sd.getSpell();
            if (s == null || s == SpellRegistry.none() || !s.isEnabled()) continue;
            String id = s.getSpellId();
            if (RatData.blacklisted(rat, id)) continue;
            // cooldowns are tracked per rat in RatData
            if (RatData.cooldownUntil(rat, id) > gameTime) continue;
            int lvl = s.getLevelFor(sd.getLevel(), rat);
            // Mana is only checked here; it is deducted in start.
            if (s.getManaCost(lvl) > RatData.mana(rat)) continue;
            int score = 0; boolean needsT = false;
            // HEAL scores 30 below half health. BUFF scores 10 when the target's m_20270_ is under
            // 16. ATTACK scores 20 when the distance is over 4 and up to 24 and m_142582_ passes,
            // or 14 when the distance is 4 or less. ATTACK sets needsT whenever a target exists,
            // even out of range.
            switch (classify(id)) {
                case HEAL -> score = hpFrac < 0.5 ? 30 : 0;
                case BUFF -> score = (hasT && rat.m_20270_(t) < 16f) ? 10 : 0;
                case ATTACK -> { if (hasT) { double d = rat.m_20270_(t); if (d <= 24 && rat.m_142582_(t)) score = d > 4 ? 20 : 14; needsT = true; } }
                case SKIP -> score = 0;
            }
            score += rat.m_217043_().m_188503_(3);
            if (score > bestScore) { bestScore = score; best = s; bestLvl = lvl; bestNeedsT = needsT; }
        }
        // A total above 2 is required. Only ATTACK spells are handed the target; every other kind
        // starts with null.
        if (best != null && bestScore > 2) start(rat, sl, best, bestLvl, bestNeedsT ? t : null);
    }

    /**
     * The id is read before the try block so that fail can blacklist it.
     */
    private static void start(TamedRat rat, ServerLevel sl, AbstractSpell spell, int level, LivingEntity target) {
        String id = spell.getSpellId();
        try {
            var data = MagicData.getPlayerMagicData(rat);
            if (target != null) look(rat, target);
            // A failed pre-check returns before mana, cooldown or CASTING change, so a later
            // selection pass can try again.
            if (!spell.checkPreCastConditions(sl, level, rat, data)) return;
            int castTime = spell.getEffectiveCastTime(level, rat);
            data.initiateCast(spell, level, castTime, CastSource.MOB, SpellSelectionManager.MAINHAND);
            spell.onServerPreCast(sl, level, rat, data);
            RatData.setMana(rat, RatData.mana(rat) - spell.getManaCost(level));
            // cooldown scaled by cooldown reduction, multiplier never below 0.2, plus one second
            AttributeInstance cd = rat.m_21051_(AttributeRegistry.COOLDOWN_REDUCTION.get());
            double mult = Math.max(0.2, 2.0 - (cd == null ? 1 : cd.m_22135_()));
            // A COOLDOWN_REDUCTION of 1.3 gives a multiplier of 0.7, so a spell cooldown of 100
            // becomes 70 + 20 = 90 added to the game time. Any value of 1.8 or more clamps the
            // multiplier to 0.2.
            RatData.setCooldown(rat, id, sl.m_46467_() + (long) (spell.getSpellCooldown() * mult) + 20);
            Cast c = new Cast();
            c.spell = spell; c.level = level; c.needsTarget = target != null; c.target = target;
            CASTING.put(rat, c);
            sl.m_8767_(ParticleTypes.f_123809_, rat.m_20185_(), rat.m_20186_() + 0.5, rat.m_20189_(), 20, 0.3, 0.4, 0.3, 0.5);
            // The first step runs in the same tick instead of waiting for the next tick.
            continueCast(rat, sl, c);
        } catch (Throwable e) { fail(rat, id, e); }
    }

    private static void continueCast(TamedRat rat, ServerLevel sl, Cast c) {
        String id = c.spell.getSpellId();
        try {
            var data = MagicData.getPlayerMagicData(rat);
            // The cast aborts if the rat fails m_6084_, or, for a targeted cast, if the target is
            // missing or fails m_6084_.
            if (!rat.m_6084_() || (c.needsTarget && (c.target == null || !c.target.m_6084_()))) {
                data.resetCastingState(); CASTING.remove(rat); return; }
            if (c.target != null) look(rat, c.target);
            data.handleCastDuration();
            c.spell.onServerCastTick(sl, c.level, rat, data);
            int rem = data.getCastDurationRemaining();
            CastType type = c.spell.getCastType();
            // CONTINUOUS spells fire onCast whenever rem + 1 is a multiple of 10, for example at
            // rem 9 or 19. Other types fire it once, when rem reaches 0.
            if (type == CastType.CONTINUOUS && (rem + 1) % 10 == 0) c.spell.onCast(sl, c.level, rat, CastSource.MOB, data);
            if (rem <= 0) {
                if (type != CastType.CONTINUOUS) c.spell.onCast(sl, c.level, rat, CastSource.MOB, data);
                c.spell.onServerCastComplete(sl, c.level, rat, data, false);
                data.resetCastingState(); CASTING.remove(rat);
            }
        } catch (Throwable e) { fail(rat, id, e); }
    }

    private static void fail(TamedRat rat, String id, Throwable e) {
        // CASTING is cleared before the reset, which may throw and is ignored, so the rat cannot
        // keep a stale cast.
        CASTING.remove(rat);
        try { MagicData.getPlayerMagicData(rat).resetCastingState(); } catch (Throwable ignored) {}
        RatData.blacklist(rat, id);
        LOG.warn("Rat {} cannot cast {} (disabled for this rat): {}", rat.m_20148_(), id, e.toString());
    }

    private RatCaster() {}
}
