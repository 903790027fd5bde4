/*
 * Defines a spell book item that stacks to one and carries a fixed mana number chosen at
 * construction, which sets its rarity and is shown in its tooltip.
 */
package galnono.ratarcana;

import io.redspace.ironsspellbooks.item.SpellBook;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A rat-sized Iron's spell book carrying a max mana value for its rat;
 * its rarity rises with that mana.
 */
public class RatSpellBookItem extends SpellBook {

    public final int mana;

    public RatSpellBookItem(int mana) {
        // Rarity steps up at 200 and 300 mana: 150 gives UNCOMMON, 250 gives RARE, and 300 or more
        // gives EPIC.
        super(6, new Item.Properties().m_41487_(1)
                .m_41497_(mana >= 300 ? Rarity.EPIC : mana >= 200 ? Rarity.RARE : Rarity.UNCOMMON));
        this.mana = mana;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The two rat lines are added before the spell book's own tooltip lines.
        tooltip.add(Component.m_237113_("Rat spellbook: " + mana + " max mana for its rat")
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Put it in your rat's gear (chest button in its menu)")
                .m_130940_(ChatFormatting.DARK_GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
