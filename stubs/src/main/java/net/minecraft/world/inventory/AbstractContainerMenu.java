// Stand-in for Minecraft's AbstractContainerMenu: the slots of an open menu and stack moving between them.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = new NonNullList<>();
    public final int containerId;
    private final MenuType<?> type;

    protected AbstractContainerMenu(MenuType<?> type, int id) { this.type = type; containerId = id; }

    public MenuType<?> getType() { return type; }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    // Merges into slots holding the same item first, then fills empty slots that accept it.
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++)
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot s = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack in = s.m_7993_();
                int max = Math.min(s.m_6641_(), stack.m_41720_().m_41459_());
                if (pass == 0 && !in.m_41619_() && ItemStack.m_41656_(in, stack) && in.m_41613_() < max) {
                    int n = Math.min(stack.m_41613_(), max - in.m_41613_());
                    in.m_41764_(in.m_41613_() + n);
                    stack.m_41764_(stack.m_41613_() - n);
                    s.m_6654_();
                    moved = true;
                } else if (pass == 1 && in.m_41619_() && s.m_5857_(stack)) {
                    // Keeps filling further empty slots while items remain; Minecraft's version
                    // stops after the first empty slot it fills.
                    s.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), max)));
                    moved = true;
                }
            }
        return moved;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);
}
