// Stand-in for Traveloptics' Nightwarden boss: phases from health, two boss bars, its goals and its defeated entity on death.
package com.gametechbc.traveloptics.entity.mobs.nightwarden_boss;

import com.gametechbc.traveloptics.StandIn;
import com.gametechbc.traveloptics.api.entity.TravelopticsBossInfo;
import com.gametechbc.traveloptics.api.entity.ai.ComboWizardAttackGoal;
import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.nightwarden_defeated.NightwardenDefeatedEntity;
import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.entity.mobs.goals.WizardAttackGoal;
import java.util.ArrayList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class NightwardenBossEntity extends AbstractSpellCastingMob {
    public enum Phase { FIRST, SECOND, THIRD }

    public static final int TRANSITION_TICKS = 20, DEATH_TICKS = 20;

    private final TravelopticsBossInfo bossEvent = bar(1);
    private final TravelopticsBossInfo bossEvent1 = bar(2);
    private Phase phase = Phase.FIRST;
    private int transition;
    private boolean resurgence, wings, weapon;

    public NightwardenBossEntity(EntityType<? extends AbstractSpellCastingMob> type, Level level) { super(type, level); }

    private TravelopticsBossInfo bar(int renderType) {
        return new TravelopticsBossInfo(Component.m_237115_(m_6095_().m_20675_()), BossEvent.BossBarColor.PURPLE,
                BossEvent.BossBarOverlay.PROGRESS, renderType);
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 900).m_22268_(Attributes.f_22281_, 20)
                .m_22268_(Attributes.f_22284_, 15).m_22268_(Attributes.f_22285_, 8)
                .m_22268_(Attributes.f_22278_, 0.8).m_22268_(Attributes.f_22279_, 0.25);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(2, new ComboWizardAttackGoal(this, 1.0));
        f_21345_.m_25352_(3, new WizardAttackGoal(this, 1.0));
        f_21345_.m_25352_(4, new StareGoal(this));
        f_21346_.m_25352_(1, new TargetPlayerGoal(this));
    }

    public Phase getCurrentPhase() { return phase; }
    public boolean isPhase(Phase p) { return phase == p; }
    public boolean isPhaseTransitioning() { return transition > 0; }
    public boolean hasPendingResurgence() { return resurgence; }
    public void setPendingResurgence(boolean b) { resurgence = b; }
    public boolean isShowingWings() { return wings; }
    public void setShowingWings(boolean b) { wings = b; }
    public boolean isShowingWeapon() { return weapon; }
    public void setShowingWeapon(boolean b) { weapon = b; }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        float f = m_21223_() / m_21233_();
        Phase now = f > 2 / 3F ? Phase.FIRST : f > 1 / 3F ? Phase.SECOND : Phase.THIRD;
        if (now != phase) { phase = now; transition = TRANSITION_TICKS; } else if (transition > 0) transition--;
        bossEvent.m_142711_(f);
        bossEvent1.m_142711_(f);
        if (m_9236_() instanceof ServerLevel sl) for (ServerPlayer p : sl.m_6907_()) { bossEvent.m_6543_(p); bossEvent1.m_6543_(p); }
    }

    @Override
    protected void m_6153_() {
        if (++f_20919_ < DEATH_TICKS || m_9236_().f_46443_ || m_213877_()) return;
        NightwardenDefeatedEntity defeated = new NightwardenDefeatedEntity(StandIn.NIGHTWARDEN_DEFEATED, m_9236_());
        defeated.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), 0);
        m_9236_().m_7967_(defeated);
        for (ServerPlayer p : new ArrayList<>(bossEvent.players)) { bossEvent.m_6539_(p); bossEvent1.m_6539_(p); }
        m_146870_();
    }

    static class StareGoal extends Goal {
        private final NightwardenBossEntity boss;

        StareGoal(NightwardenBossEntity boss) { this.boss = boss; }

        @Override
        public boolean m_8036_() { LivingEntity t = boss.m_5448_(); return t != null && t.m_6084_(); }

        @Override
        public void m_8037_() { if (boss.m_5448_() != null) boss.m_21563_().m_24960_(boss.m_5448_(), 10, 10); }
    }

    // Without a target, takes the nearest living player within the boss's follow range.
    static class TargetPlayerGoal extends Goal {
        private final NightwardenBossEntity boss;
        private ServerPlayer nearest;

        TargetPlayerGoal(NightwardenBossEntity boss) { this.boss = boss; }

        @Override
        public boolean m_8036_() {
            nearest = null;
            if (boss.m_5448_() != null || !(boss.m_9236_() instanceof ServerLevel sl)) return false;
            double range = boss.m_21133_(Attributes.f_22277_);
            for (ServerPlayer p : sl.m_6907_())
                if (p.m_6084_() && boss.m_20280_(p) <= range * range && (nearest == null || boss.m_20280_(p) < boss.m_20280_(nearest))) nearest = p;
            return nearest != null;
        }

        @Override
        public void m_8056_() { boss.m_6710_(nearest); }
    }
}
