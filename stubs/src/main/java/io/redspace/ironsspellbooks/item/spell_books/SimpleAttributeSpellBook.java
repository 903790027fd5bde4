// Stand-in for Iron's Spells' SimpleAttributeSpellBook: a spell book giving one attribute bonus and max mana while worn as the spellbook.
package io.redspace.ironsspellbooks.item.spell_books;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.item.SpellBook;
import java.util.UUID;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import top.theillusivec4.curios.api.SlotContext;

public class SimpleAttributeSpellBook extends SpellBook {
    private final Attribute attribute;
    private final double value;
    private final int mana;

    public SimpleAttributeSpellBook(int slots, SpellRarity rarity, Attribute attribute, double value, int mana) {
        super(slots, new Item.Properties().m_41487_(1).m_41497_(switch (rarity) {
            case COMMON -> Rarity.COMMON;
            case UNCOMMON -> Rarity.UNCOMMON;
            case RARE -> Rarity.RARE;
            default -> Rarity.EPIC;
        }));
        this.attribute = attribute;
        this.value = value;
        this.mana = mana;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> m = ArrayListMultimap.create();
        if (!"spellbook".equals(ctx.identifier())) return m;
        m.put(attribute, new AttributeModifier(uuid, "Spell book modifier", value, AttributeModifier.Operation.MULTIPLY_BASE));
        m.put(AttributeRegistry.MAX_MANA.get(), new AttributeModifier(uuid, "Spell book mana", mana, AttributeModifier.Operation.ADDITION));
        return m;
    }
}
