// Stand-in for Forge's ItemTooltipEvent: the tooltip lines after the host built them.
package net.minecraftforge.event.entity.player;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.eventbus.api.Event;

/**
 * Extends Event directly here, while Forge's version is a PlayerEvent.
 */
public class ItemTooltipEvent extends Event {
    private final ItemStack stack;
    private final Player player;
    private final List<Component> lines;
    private final TooltipFlag flags;

    public ItemTooltipEvent(ItemStack stack, @Nullable Player player, List<Component> lines, TooltipFlag flags) {
        this.stack = stack; this.player = player; this.lines = lines; this.flags = flags;
    }

    public ItemStack getItemStack() { return stack; }
    public List<Component> getToolTip() { return lines; }
    public TooltipFlag getFlags() { return flags; }
    @Nullable public Player getEntity() { return player; }
}
