// Stand-in for Iron's AbstractSpellCastingMob: a mob that casts spells through Iron's cast pipeline over their cast time.
package io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class AbstractSpellCastingMob extends PathfinderMob {
    private AbstractSpell castingSpell;
    private int castingLevel;

    protected AbstractSpellCastingMob(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); }

    public MagicData getMagicData() { return MagicData.getPlayerMagicData(this); }

    public boolean isCasting() { return castingSpell != null; }

    public void initiateCastSpell(AbstractSpell spell, int level) {
        if (m_9236_().f_46443_ || isCasting()) return;
        MagicData data = getMagicData();
        data.initiateCast(spell, level, spell.getEffectiveCastTime(level, this), CastSource.MOB, SpellSelectionManager.MAINHAND);
        spell.onServerPreCast(m_9236_(), level, this, data);
        castingSpell = spell;
        castingLevel = level;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (castingSpell == null) return;
        AbstractSpell s = castingSpell;
        MagicData data = getMagicData();
        Level level = m_9236_();
        if (!m_6084_()) { data.resetCastingState(); castingSpell = null; return; }
        data.handleCastDuration();
        s.onServerCastTick(level, castingLevel, this, data);
        int rem = data.getCastDurationRemaining();
        boolean continuous = s.getCastType() == CastType.CONTINUOUS;
        if (continuous && (rem + 1) % 10 == 0) s.onCast(level, castingLevel, this, CastSource.MOB, data);
        if (rem <= 0) {
            if (!continuous) s.onCast(level, castingLevel, this, CastSource.MOB, data);
            s.onServerCastComplete(level, castingLevel, this, data, false);
            data.resetCastingState();
            castingSpell = null;
        }
    }
}
