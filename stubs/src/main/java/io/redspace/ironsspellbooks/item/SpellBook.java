// Stand-in for Iron's Spells' SpellBook: an item holding spells in N slots, worn in the Curios spellbook slot.
package io.redspace.ironsspellbooks.item;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellSlot;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class SpellBook extends Item implements ICurioItem {
    public final int slots;

    public SpellBook(int slots, Item.Properties properties) {
        super(properties);
        this.slots = slots;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        List<SpellSlot> spells = ISpellContainer.get(stack).getActiveSpells();
        tooltip.add(Component.m_237113_("Spell slots: " + spells.size() + "/" + slots).m_130940_(ChatFormatting.GRAY));
        for (SpellSlot s : spells) {
            ResourceLocation id = s.spellData().getSpell().getSpellResource();
            tooltip.add(Component.m_237115_("spell." + id.m_135827_() + "." + id.m_135815_())
                    .m_7220_(Component.m_237113_(" (level " + s.spellData().getLevel() + ")")).m_130940_(ChatFormatting.YELLOW));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }
}
