// Stand-in for Minecraft's SmithingTemplateItem: its texts in the tooltip and its slot icons.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * Minecraft's static factories for the netherite upgrade and armour trim templates are absent
 * here.
 */
public class SmithingTemplateItem extends Item {
    private final Component appliesTo, ingredients, upgrade, baseSlot, additionsSlot;
    private final List<ResourceLocation> baseIcons, additionalIcons;

    public SmithingTemplateItem(Component appliesTo, Component ingredients, Component upgrade, Component baseSlot,
                                Component additionsSlot, List<ResourceLocation> baseIcons, List<ResourceLocation> additionalIcons) {
        super(new Properties());
        this.appliesTo = appliesTo; this.ingredients = ingredients; this.upgrade = upgrade;
        this.baseSlot = baseSlot; this.additionsSlot = additionsSlot;
        this.baseIcons = baseIcons; this.additionalIcons = additionalIcons;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(upgrade);
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237115_("item.minecraft.smithing_template.applies_to").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_(" ").m_7220_(appliesTo));
        tooltip.add(Component.m_237115_("item.minecraft.smithing_template.ingredients").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_(" ").m_7220_(ingredients));
    }

    public Component baseSlotDescription() { return baseSlot; }
    public Component additionsSlotDescription() { return additionsSlot; }
    public List<ResourceLocation> m_266309_() { return baseIcons; }
    public List<ResourceLocation> m_266474_() { return additionalIcons; }
}
