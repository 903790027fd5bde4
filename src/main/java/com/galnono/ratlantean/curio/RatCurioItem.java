/*
 * Builds a configurable curio: Curios calls the constructor, then chains add and onTick to fill
 * the bonus list and the tick action before the item is used. The Curios API then asks
 * getAttributeModifiers for the modifiers of each slot and calls curioTick every tick, which
 * forwards to the action on the server only.
 */
package com.galnono.ratlantean.curio;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Generic curio: attribute bonuses (modifier UUIDs offset from the slot's
 * UUID, one per bonus), an optional server-side per-tick action, and
 * {@code loreLines} tooltip lines read from {@code <descriptionId>.descN}
 * (first gray, the rest dark green). All tuning lives in {@link Curios}.
 */
public class RatCurioItem extends Item implements ICurioItem {
    /**
     * The attribute is kept as a supplier so it is looked up only when modifiers are built, after
     * registration.
     */
    public record Bonus(Supplier<Attribute> attr, double amount, AttributeModifier.Operation op) {}

    private final List<Bonus> bonuses = new ArrayList<>();
    private BiConsumer<SlotContext, ItemStack> tick;
    private final int loreLines;

    public RatCurioItem(Item.Properties props, int loreLines) {
        // Passes 1 to the given properties before they reach Item, so each curio built here gets
        // this setting.
        super(props.m_41487_(1));
        this.loreLines = loreLines;
    }

    public RatCurioItem add(Supplier<Attribute> a, double v, AttributeModifier.Operation op) {
        bonuses.add(new Bonus(a, v, op));
        return this;
    }

    public RatCurioItem onTick(BiConsumer<SlotContext, ItemStack> c) {
        this.tick = c;
        return this;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        HashMultimap<Attribute, AttributeModifier> map = HashMultimap.create();
        int i = 0;
        for (Bonus b : bonuses) {
            Attribute a = b.attr().get();
            if (a == null) continue; // skip attributes that aren't registered
            // The index grows only for resolved attributes, so a skipped null shifts later offsets
            // down; with low bits L, bonuses get L, L+31 and L+62, and a different slot UUID gives
            // each slot its own set.
            UUID id = new UUID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits() + 31L * i++);
            map.put(a, new AttributeModifier(id, "Ratlantean curio", b.amount(), b.op()));
        }
        return map;
    }

    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        // The tick is null when onTick was never chained, and client levels are skipped so actions
        // only change server state.
        if (tick != null && !ctx.entity().m_9236_().f_46443_) tick.accept(ctx, stack);
    }

    @Override
    public boolean canEquipFromUse(SlotContext ctx, ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The first line is gray and the rest dark green; a count of 0 adds nothing.
        for (int i = 0; i < loreLines; i++)
            tooltip.add(Component.m_237115_(m_5524_() + ".desc" + i)
                    .m_130940_(i == 0 ? ChatFormatting.GRAY : ChatFormatting.DARK_GREEN));
    }
}
