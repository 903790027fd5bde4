// Stand-in for Iron's Spells' MagicData: one per entity, holding mana and a working cast state.
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.LivingEntity;

public class MagicData {
    private static final Map<LivingEntity, MagicData> ALL = new WeakHashMap<>();
    private float mana;
    private AbstractSpell castingSpell;
    private int castLevel, castRemaining;
    private CastSource castSource;

    public static MagicData getPlayerMagicData(LivingEntity e) {
        return ALL.computeIfAbsent(e, k -> {
            MagicData d = new MagicData();
            var max = k.m_21051_(AttributeRegistry.MAX_MANA.get());
            d.mana = max == null ? 100 : (float) max.m_22135_();
            return d;
        });
    }

    public float getMana() { return mana; }
    public void setMana(float mana) { this.mana = mana; }

    public void initiateCast(AbstractSpell spell, int level, int duration, CastSource source, String slot) {
        castingSpell = spell; castLevel = level; castRemaining = duration; castSource = source;
    }

    public void handleCastDuration() { castRemaining = Math.max(0, castRemaining - 1); }
    public int getCastDurationRemaining() { return castRemaining; }
    public boolean isCasting() { return castingSpell != null; }
    public AbstractSpell getCastingSpell() { return castingSpell; }
    public int getCastLevel() { return castLevel; }
    public CastSource getCastSource() { return castSource; }

    public void resetCastingState() {
        castingSpell = null; castLevel = 0; castRemaining = 0; castSource = null;
    }
}
