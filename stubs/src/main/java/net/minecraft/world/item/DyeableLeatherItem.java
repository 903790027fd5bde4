// Stand-in for Minecraft's DyeableLeatherItem: the colour kept in the stack's display tag.
package net.minecraft.world.item;

public interface DyeableLeatherItem {
    default int m_41121_(ItemStack stack) {
        var t = stack.m_41783_();
        return t != null && t.m_128469_("display").m_128441_("color") ? t.m_128469_("display").m_128451_("color") : 0xA06540;
    }
}
