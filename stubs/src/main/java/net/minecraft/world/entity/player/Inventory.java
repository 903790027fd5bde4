// Stand-in for Minecraft's Inventory: the player's 36 main slots as a Container.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);

    public Inventory(Player player) { f_35978_ = player; }

    /**
     * Only the 36 main slots exist here; Minecraft's inventory also holds armor and offhand slots.
     */
    @Override public int m_6643_() { return 36; }
    @Override public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }
    @Override public ItemStack m_8020_(int i) { return items.get(i); }
    @Override public ItemStack m_7407_(int i, int n) { return items.get(i).m_41619_() ? ItemStack.f_41583_ : items.get(i).m_41620_(n); }
    @Override public ItemStack m_8016_(int i) { ItemStack s = items.get(i); items.set(i, ItemStack.f_41583_); return s; }
    @Override public void m_6836_(int i, ItemStack s) { items.set(i, s); }
    @Override public void m_6596_() {}
    @Override public boolean m_6542_(Player p) { return true; }
    @Override public void m_6211_() { for (int i = 0; i < 36; i++) items.set(i, ItemStack.f_41583_); }
}
