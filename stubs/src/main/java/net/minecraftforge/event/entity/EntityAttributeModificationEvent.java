// Stand-in for Forge's EntityAttributeModificationEvent: mods add attributes to existing types.
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge, there is no getTypes() listing the entity types that may be changed.
 */
public class EntityAttributeModificationEvent extends Event {
    private final Map<EntityType<?>, AttributeSupplier.Builder> builders = new LinkedHashMap<>();

    public boolean has(EntityType<? extends LivingEntity> type, Attribute a) {
        AttributeSupplier.Builder b = builders.get(type);
        return b != null ? b.m_22265_().has(a) : DefaultAttributes.m_22297_(type).has(a);
    }

    public void add(EntityType<? extends LivingEntity> type, Attribute a) { add(type, a, a.m_22082_()); }

    public void add(EntityType<? extends LivingEntity> type, Attribute a, double value) {
        builders.computeIfAbsent(type, t -> new AttributeSupplier.Builder(DefaultAttributes.m_22297_(t))).m_22268_(a, value);
    }

    // The host applies the additions after every mod has seen the event.
    public void apply() { builders.forEach((t, b) -> DefaultAttributes.put(t, b.m_22265_())); }
}
