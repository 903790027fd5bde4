// Stand-in for Minecraft's MobEffect: a category, a colour and the add/remove hooks.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }

    public MobEffectCategory m_19483_() { return category; }
    /**
     * Both hooks do nothing here; Minecraft's apply or remove the effect's attribute modifiers.
     */
    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {}
    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {}
}
