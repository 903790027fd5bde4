// Stand-in for Iron's WizardAttackGoal: a plain goal that faces and approaches the caster's target.
package io.redspace.ironsspellbooks.entity.mobs.goals;

import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class WizardAttackGoal extends Goal {
    protected final AbstractSpellCastingMob mob;
    protected final double speed;

    public WizardAttackGoal(AbstractSpellCastingMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() { LivingEntity t = mob.m_5448_(); return t != null && t.m_6084_(); }

    @Override
    public void m_8041_() { mob.m_21573_().m_26573_(); }

    /**
     * Only faces and walks toward the target, whereas Iron's goal also chooses and casts spells.
     */
    @Override
    public void m_8037_() {
        LivingEntity t = mob.m_5448_();
        if (t == null) return;
        mob.m_21563_().m_24960_(t, 30, 30);
        mob.m_21573_().m_5624_(t, speed);
    }
}
