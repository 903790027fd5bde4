// Stand-in for Minecraft's SimpleContainer: a plain array-backed Container.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) { items = new ItemStack[size]; Arrays.fill(items, ItemStack.f_41583_); }

    public int m_6643_() { return items.length; }
    public boolean m_7983_() { for (ItemStack s : items) if (!s.m_41619_()) return false; return true; }
    public ItemStack m_8020_(int i) { return i >= 0 && i < items.length ? items[i] : ItemStack.f_41583_; }

    public ItemStack m_7407_(int i, int n) {
        ItemStack s = m_8020_(i);
        if (s.m_41619_() || n <= 0) return ItemStack.f_41583_;
        ItemStack out = s.m_41620_(n);
        if (s.m_41619_()) items[i] = ItemStack.f_41583_;
        m_6596_();
        return out;
    }

    public ItemStack m_8016_(int i) { ItemStack s = items[i]; items[i] = ItemStack.f_41583_; return s; }
    public void m_6836_(int i, ItemStack s) { items[i] = s; m_6596_(); }
    /**
     * Empty here; Minecraft's version tells its registered listeners of the change.
     */
    public void m_6596_() {}
    public boolean m_6542_(Player p) { return true; }
    public void m_6211_() { Arrays.fill(items, ItemStack.f_41583_); }
}
