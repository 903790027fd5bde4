// Stand-in for Minecraft's Slot: one container index shown at a position in a menu.
package net.minecraft.world.inventory;

import com.mojang.datafixers.util.Pair;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    public int f_40219_;
    public final int f_40220_, f_40221_;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        f_40218_ = container; this.slot = slot; f_40220_ = x; f_40221_ = y;
    }

    public boolean m_5857_(ItemStack stack) { return true; }
    /**
     * Fixed at 64; Minecraft's Slot asks its container for the limit.
     */
    public int m_6641_() { return 64; }
    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public void m_5852_(ItemStack stack) { f_40218_.m_6836_(slot, stack); m_6654_(); }
    public void m_6654_() { f_40218_.m_6596_(); }
    public Pair<ResourceLocation, ResourceLocation> m_7543_() { return null; }
}
