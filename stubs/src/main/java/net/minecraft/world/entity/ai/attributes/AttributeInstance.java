// Stand-in for Minecraft's AttributeInstance: base value plus modifiers by UUID.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double base;

    public AttributeInstance(Attribute attribute, double base) { this.attribute = attribute; this.base = base; }

    public double m_22115_() { return base; }
    public void m_22100_(double base) { this.base = base; }
    /**
     * Hands out the live view of the modifier map, where Minecraft returns a copy, so removing
     * through it changes this instance.
     */
    public Collection<AttributeModifier> m_22122_() { return modifiers.values(); }
    @Nullable public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public void m_22120_(UUID id) { modifiers.remove(id); }

    public void m_22118_(AttributeModifier m) {
        if (modifiers.containsKey(m.m_22209_())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(m.m_22209_(), m);
    }

    // (base + additions) x (1 + multiply-base sum) x product of (1 + multiply-total), clamped to the attribute's range.
    public double m_22135_() {
        double add = base, mulBase = 0, mulTotal = 1;
        for (AttributeModifier m : modifiers.values())
            switch (m.m_22217_()) {
                case ADDITION -> add += m.m_22218_();
                case MULTIPLY_BASE -> mulBase += m.m_22218_();
                case MULTIPLY_TOTAL -> mulTotal *= 1 + m.m_22218_();
            }
        return attribute.m_6740_(add * (1 + mulBase) * mulTotal);
    }
}
