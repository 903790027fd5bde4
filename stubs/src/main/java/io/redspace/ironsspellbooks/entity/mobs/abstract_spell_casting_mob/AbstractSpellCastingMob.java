// Stand-in for Iron's AbstractSpellCastingMob: a mob that casts spells through Iron's cast pipeline over their cast time.
package io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class AbstractSpellCastingMob extends PathfinderMob {
    protected AbstractSpellCastingMob(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); }

    /**
     * Looked up through MagicData.getPlayerMagicData here, whereas Iron's mob keeps its own
     * MagicData in a field.
     */
    public MagicData getMagicData() { return MagicData.getPlayerMagicData(this); }

    public boolean isCasting() { return getMagicData().isCasting(); }

    public void initiateCastSpell(AbstractSpell spell, int level) {
        if (m_9236_().f_46443_ || isCasting()) return;
        MagicData data = getMagicData();
        data.initiateCast(spell, level, spell.getEffectiveCastTime(level, this), CastSource.MOB, SpellSelectionManager.MAINHAND);
        spell.onServerPreCast(m_9236_(), level, this, data);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        MagicManager.tickCast(this);
    }
}
