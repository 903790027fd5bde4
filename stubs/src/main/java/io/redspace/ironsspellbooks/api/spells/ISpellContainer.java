// Stand-in for Iron's Spells' ISpellContainer: the spells and levels kept in an item stack's NBT.
package io.redspace.ironsspellbooks.api.spells;

import com.gametechbc.traveloptics.item.UnbreakableGeoMagicSword;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.item.SpellBook;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface ISpellContainer {
    String KEY = "ISB_Spells";

    List<SpellSlot> getActiveSpells();

    static boolean isSpellContainer(ItemStack stack) {
        return stack.m_41720_() instanceof SpellBook || stack.m_41720_() instanceof UnbreakableGeoMagicSword
                || stack.m_41782_() && stack.m_41783_().m_128441_(KEY);
    }

    static ISpellContainer get(ItemStack stack) {
        // In this stub, an UnbreakableGeoMagicSword is inscribed before its spells are read;
        // Iron's Spells' own ISpellContainer.get has no such step.
        if (stack.m_41720_() instanceof UnbreakableGeoMagicSword w) w.inscribe(stack);
        List<SpellSlot> out = new ArrayList<>();
        if (stack.m_41782_()) {
            ListTag list = stack.m_41783_().m_128437_(KEY, 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag t = list.m_128728_(i);
                AbstractSpell s = SpellRegistry.getSpell(new ResourceLocation(t.m_128461_("id")));
                out.add(new SpellSlot(new SpellData(s, t.m_128451_("level")), i));
            }
        }
        return () -> out;
    }

    static boolean addSpell(ItemStack stack, AbstractSpell spell, int level) {
        CompoundTag tag = stack.m_41784_();
        ListTag list = tag.m_128437_(KEY, 10);
        if (stack.m_41720_() instanceof SpellBook b && list.size() >= b.slots) return false;
        CompoundTag t = new CompoundTag();
        t.m_128359_("id", spell.getSpellId());
        t.m_128405_("level", level);
        list.add(t);
        tag.m_128365_(KEY, list);
        return true;
    }
}
