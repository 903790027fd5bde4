// Stand-in for Iron's Spells' StaffItem: a staff with attack damage, attack speed and extra modifiers in the main hand.
package io.redspace.ironsspellbooks.item.weapons;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import java.util.Map;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public class StaffItem extends Item {
    private final Multimap<Attribute, AttributeModifier> held;

    public StaffItem(Item.Properties properties, double attackDamage, double attackSpeed, Map<Attribute, AttributeModifier> extra) {
        super(properties);
        held = heldModifiers(attackDamage, attackSpeed, extra);
    }

    public static Multimap<Attribute, AttributeModifier> heldModifiers(double damage, double speed, Map<Attribute, AttributeModifier> extra) {
        Multimap<Attribute, AttributeModifier> m = ArrayListMultimap.create();
        m.put(Attributes.f_22281_, new AttributeModifier(SwordItem.BASE_ATTACK_DAMAGE_UUID, "Weapon modifier", damage, AttributeModifier.Operation.ADDITION));
        m.put(Attributes.f_22283_, new AttributeModifier(SwordItem.BASE_ATTACK_SPEED_UUID, "Weapon modifier", speed, AttributeModifier.Operation.ADDITION));
        extra.forEach(m::put);
        return m;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? held : super.m_7167_(slot);
    }
}
