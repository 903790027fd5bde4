/*
 * Grants MULTIPLY_BASE bonuses to the spell power and cooldown reduction attributes, scaled by the
 * effect amplifier, and takes them off when the effect ends. Both callbacks look up the same
 * attribute instances and use the same two fixed modifier ids, so removal finds exactly what was
 * added.
 */
package com.galnono.ratlantean;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** Psionic Focus: +8% spell power and +6% cooldown reduction per level,
 *  while it lasts. */
public class PsionicFocusEffect extends MobEffect {
    private static final UUID SP = UUID.fromString("5f1d6a52-6b0e-4f3e-9a51-2d0c7c1a9b01");
    private static final UUID CD = UUID.fromString("5f1d6a52-6b0e-4f3e-9a51-2d0c7c1a9b02");

    public PsionicFocusEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x55FF88);
    }

    @Override
    public void m_6385_(LivingEntity e, AttributeMap map, int amp) {
        // The amplifier counts from zero: amplifier 0 gives 0.08 and 0.06, and amplifier 2 gives
        // 0.24 and 0.18.
        apply(map.m_22146_(AttributeRegistry.SPELL_POWER.get()), SP, 0.08 * (amp + 1));
        apply(map.m_22146_(AttributeRegistry.COOLDOWN_REDUCTION.get()), CD, 0.06 * (amp + 1));
        super.m_6385_(e, map, amp);
    }

    @Override
    public void m_6386_(LivingEntity e, AttributeMap map, int amp) {
        AttributeInstance sp = map.m_22146_(AttributeRegistry.SPELL_POWER.get());
        if (sp != null) sp.m_22120_(SP);
        AttributeInstance cd = map.m_22146_(AttributeRegistry.COOLDOWN_REDUCTION.get());
        if (cd != null) cd.m_22120_(CD);
        super.m_6386_(e, map, amp);
    }

    /**
     * Entities without the attribute are skipped. Clearing the id first makes a reapplied effect
     * replace its old modifier instead of stacking a second one under the same id.
     */
    private static void apply(AttributeInstance inst, UUID id, double amount) {
        if (inst == null) return;
        inst.m_22120_(id);
        inst.m_22118_(new AttributeModifier(id, "Psionic Focus",
                amount, AttributeModifier.Operation.MULTIPLY_BASE));
    }
}
