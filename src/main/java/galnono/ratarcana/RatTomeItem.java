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
 * An Iron's spell book that sets a rat's max mana while it sits in the tome
 * slot of the rat's gear menu; the rat casts the spells inscribed in it with
 * its own mana.
 */
public class RatTomeItem extends SpellBook {

    /**
     * Read by RatData.applyStats while the book sits in the tome slot. The bonus is ratMana - 100,
     * e.g. 250 gives +150.
     */
    public final int ratMana;

    public RatTomeItem(int mana, String track) {
        // Same rarity scale as RatSpellBookItem: 300 or more is epic, 200 or more is rare.
        super(6, new Item.Properties().m_41487_(1)
                .m_41497_(mana >= 300 ? Rarity.EPIC : mana >= 200 ? Rarity.RARE : Rarity.UNCOMMON));
        this.ratMana = mana;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The spell book's lines come first, then the rat lines.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237113_("Rat mana: " + ratMana).m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Put it in your rat's gear (chest button in the rat menu):").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("the rat casts the inscribed spells with its own mana.").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
