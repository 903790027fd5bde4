// Stand-in for Forge's BuildCreativeModeTabContentsEvent: fired once per tab; records what mods add.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event implements CreativeModeTab.Output {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, List<ItemStack> entries) { this.tabKey = tabKey; this.entries = entries; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    public void accept(Supplier<? extends ItemLike> item) { m_246326_(item.get()); }
    /**
     * Keeps entries in a plain list with no tab visibility, unlike Forge, whose entries map each
     * stack to a visibility.
     */
    @Override public void m_246342_(ItemStack stack) { entries.add(stack); }
    public List<ItemStack> getEntries() { return entries; }
}
