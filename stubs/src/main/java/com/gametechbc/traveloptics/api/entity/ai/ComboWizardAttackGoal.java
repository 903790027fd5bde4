// Stand-in for Traveloptics' ComboWizardAttackGoal: a plain wizard attack goal.
package com.gametechbc.traveloptics.api.entity.ai;

import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.entity.mobs.goals.WizardAttackGoal;

public class ComboWizardAttackGoal extends WizardAttackGoal {
    public ComboWizardAttackGoal(AbstractSpellCastingMob mob, double speed) { super(mob, speed); }
}
