package com.galnono.ratlantean.boss;

import com.gametechbc.traveloptics.api.entity.TravelopticsBossInfo;
import com.gametechbc.traveloptics.api.entity.ai.ComboWizardAttackGoal;
import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.NightwardenBossEntity;
import com.galnono.ratlantean.RatlanteanMage;

import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.entity.mobs.goals.WizardAttackGoal;

import java.lang.reflect.Field;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

/**
 * The Dutchwarden — traveloptics' Nightwarden boss with its own fight goal and restyled boss bars.
 */
public class DutchwardenEntity extends NightwardenBossEntity {

    // Restyles one of the Nightwarden's boss bars via reflection: sets its render type, optionally
    // relabels it, and colours it green.
    private void restyleBar(String field, int barRenderType, Component relabel) {
        try {
            // This depends on private field names in NightwardenBossEntity and
            // TravelopticsBossInfo; any lookup or access failure leaves the bar untouched.
            Field bf = NightwardenBossEntity.class.getDeclaredField(field);
            bf.setAccessible(true);
            Object bar = bf.get(this);
            Field rt = TravelopticsBossInfo.class.getDeclaredField("renderType");
            rt.setAccessible(true);
            rt.setInt(bar, barRenderType);
            // A null relabel keeps the bar's current name.
            if (relabel != null) ((BossEvent) bar).m_6456_(relabel);
            ((BossEvent) bar).m_6451_(BossEvent.BossBarColor.GREEN);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // field layout changed — leave the bar as it is.
        }
    }

    // True while this boss's death tick runs.
    public static final ThreadLocal<Boolean> SUPPRESS_DEFEATED = ThreadLocal.withInitial(() -> false);

    @Override
    protected void m_6153_() {
        // Reset in finally so the flag cannot stay true on this thread if the death tick throws.
        SUPPRESS_DEFEATED.set(true);
        try {
            super.m_6153_();
        } finally {
            SUPPRESS_DEFEATED.set(false);
        }
    }

    public static final ResourceLocation LOOT = new ResourceLocation("galnono_ratlantean", "entities/dutchwarden");
    /**
     * Render types the constructor gives the two restyled bars.
     */
    public static final int BAR_HEALTH = 40;
    public static final int BAR_RAGE = 41;

    private DutchwardenFightGoal fightGoal;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public DutchwardenEntity(EntityType<? extends AbstractSpellCastingMob> type, Level level) {
        super((EntityType) type, level);
        // The health bar, then the rage bar (relabelled).
        restyleBar("bossEvent", BAR_HEALTH, null);
        restyleBar("bossEvent1", BAR_RAGE, Component.m_237115_("entity.galnono_ratlantean.dutchwarden.rage"));
    }

    public DutchwardenEntity(PlayMessages.SpawnEntity packet, Level level) {
        // Always uses the registered Dutchwarden type.
        this(RatlanteanMage.DUTCHWARDEN.get(), level);
    }

    @Override
    protected ResourceLocation m_7582_() {
        return LOOT;
    }

    @Override
    protected void m_8024_() {
        // This runs on every server AI step, so matching goals present at any step are removed
        // again.
        super.m_8024_();
        // Created once and reused, because the removal filter and the presence check compare by
        // identity.
        if (fightGoal == null) {
            fightGoal = new DutchwardenFightGoal(this);
        }
        // Replace the Nightwarden's combat goals with our own fight goal.
        this.f_21345_.m_262460_(goal -> goal != fightGoal
                && (goal instanceof WizardAttackGoal
                    || goal instanceof ComboWizardAttackGoal
                    || goal.getClass().getName().startsWith("com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.")));
        // Checks the wrapped goals, so the fight goal is added at priority 3 once and not again on
        // later steps.
        if (this.f_21345_.m_148105_().stream().noneMatch(g -> g.m_26015_() == fightGoal)) {
            this.f_21345_.m_25352_(3, fightGoal);
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        // Remove every crew mob bound to this boss within 48 blocks.
        if (!this.m_9236_().f_46443_) {
            // Server only. Crew mobs are those within 48 blocks in every direction whose
            // persistent data holds this boss's UUID under the crew key; they are discarded, not
            // killed.
            this.m_9236_()
                    .m_6443_(Mob.class, this.m_20191_().m_82400_(48),
                            m -> m.getPersistentData().m_128403_(DutchwardenFightGoal.CREW)
                                    && this.m_20148_().equals(m.getPersistentData().m_128342_(DutchwardenFightGoal.CREW)))
                    .forEach(m -> m.m_146870_());
        }
    }
}
