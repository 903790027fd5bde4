/*
 * Armor piece built on AbyssalHideArmorItem whose equipment modifiers, for its own slot only, are
 * the parent's plus a set added here: modifiers salted armor, toughness and kb, Iron's Spellbooks
 * mana and spell stats, and a bonus for every attribute whose path ends in _spell_power. The
 * combined map is built once and cached in merged, and each modifier's UUID comes from mod(),
 * keyed by tier, piece type and salt. The tier also picks the tooltip colour and the renderer
 * returned by supplyRenderer().
 */
package com.galnono.ratlantean;

import com.gametechbc.traveloptics.item.armor.AbyssalHideArmorItem;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class RatlanteanMageArmorItem extends AbyssalHideArmorItem {

    /**
     * Null until m_7167_ is first asked about this piece's own slot; after that the same map is
     * returned on every such call.
     */
    private Multimap<Attribute, AttributeModifier> merged;
    public final ArmorTier tier;

    public RatlanteanMageArmorItem(ArmorItem.Type type, Item.Properties properties, ArmorTier tier) {
        super(type, properties);
        this.tier = tier;
    }

    /**
     * Base armor per slot plus one for GREEN: a GREEN chestplate gives 5.0 + 1.0 = 6.0, and GOLD
     * boots fall to the default 3.0.
     */
    private double armorBonus() {
        double b = switch (this.m_266204_()) {
            case HELMET     -> 3.0;
            case CHESTPLATE -> 5.0;
            case LEGGINGS   -> 4.0;
            default         -> 3.0;
        };
        return tier == ArmorTier.GREEN ? b + 1.0 : b;
    }

    /**
     * Name-based UUID from tier, armor type and salt, e.g.
     * "galnono_ratlantean:<tex>:<type>:armor". It is the same on every launch and differs per
     * piece, so worn pieces stack instead of sharing one id.
     */
    private AttributeModifier mod(String salt, String displayName, double value, AttributeModifier.Operation op) {
        UUID uuid = UUID.nameUUIDFromBytes(
                ("galnono_ratlantean:" + tier.tex + ":" + this.m_266204_().m_266355_() + ":" + salt).getBytes());
        return new AttributeModifier(uuid, displayName, value, op);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        Multimap<Attribute, AttributeModifier> def = super.m_7167_(slot);
        // Any other slot gets the parent's map unchanged.
        if (slot != this.m_266204_().m_266308_()) return def;
        if (merged == null) {
            // Copies the parent's modifiers into a new multimap, so the additions below leave the
            // map returned by super untouched.
            Multimap<Attribute, AttributeModifier> m = ArrayListMultimap.create(def);
            m.put(Attributes.f_22284_, mod("armor", "Ratlantean plating", armorBonus(), AttributeModifier.Operation.ADDITION));
            // From here on values scale with tier.mult, except the fixed 0.05 on the next line;
            // the armor bonus above depends on tier only through armorBonus().
            m.put(Attributes.f_22285_, mod("toughness", "Ratlantean plating", 2.0 * tier.mult, AttributeModifier.Operation.ADDITION));
            m.put(Attributes.f_22278_, mod("kb", "Ratlantean plating", 0.05, AttributeModifier.Operation.ADDITION));
            m.put(AttributeRegistry.MAX_MANA.get(), mod("mana", "Ratlantean mana", 75.0 * tier.mult, AttributeModifier.Operation.ADDITION));
            // MULTIPLY_BASE values act as fractions of the attribute's base, so 0.08 * mult adds 8
            // percent of base spell power when mult is 1.
            m.put(AttributeRegistry.SPELL_POWER.get(), mod("spell_power", "Ratlantean power", 0.08 * tier.mult, AttributeModifier.Operation.MULTIPLY_BASE));
            m.put(AttributeRegistry.COOLDOWN_REDUCTION.get(), mod("cdr", "Ratlantean haste", 0.07 * tier.mult, AttributeModifier.Operation.MULTIPLY_BASE));
            m.put(AttributeRegistry.CAST_TIME_REDUCTION.get(), mod("cast_time", "Ratlantean haste", 0.05 * tier.mult, AttributeModifier.Operation.MULTIPLY_BASE));
            m.put(AttributeRegistry.SPELL_RESIST.get(), mod("resist", "Ratlantean ward", 0.05 * tier.mult, AttributeModifier.Operation.MULTIPLY_BASE));
            // Boost every school-specific spell power attribute registered by any mod
            for (var e : net.minecraftforge.registries.ForgeRegistries.ATTRIBUTES.getEntries()) {
                // Only the path is tested, so any namespace qualifies; the salt passed to mod() is
                // the full id, giving each school attribute its own UUID.
                net.minecraft.resources.ResourceLocation id = e.getKey().m_135782_();
                if (id.m_135815_().endsWith("_spell_power") && !id.m_135815_().equals("spell_power")) {
                    m.put(e.getValue(), mod(id.toString(), "Ratlantean school power", 0.05 * tier.mult, AttributeModifier.Operation.MULTIPLY_BASE));
                }
            }
            merged = m;
        }
        return merged;
    }

    @Override
    public void m_7373_(net.minecraft.world.item.ItemStack stack, Level level, List<net.minecraft.network.chat.Component> tip, net.minecraft.world.item.TooltipFlag flag) {
        // The tier picks green or gold, and only GOLD pieces also get the dark grey upgrade hint;
        // both lines come before the parent's tooltip lines.
        tip.add(net.minecraft.network.chat.Component.m_237115_("item.galnono_ratlantean.armor.tooltip")
                .m_130940_(tier == ArmorTier.GREEN ? net.minecraft.ChatFormatting.GREEN : net.minecraft.ChatFormatting.GOLD));
        if (tier == ArmorTier.GOLD) tip.add(net.minecraft.network.chat.Component.m_237115_("item.galnono_ratlantean.armor.upgrade_hint")
                .m_130940_(net.minecraft.ChatFormatting.DARK_GRAY));
        super.m_7373_(stack, level, tip, flag);
    }

    public software.bernie.geckolib.renderer.GeoArmorRenderer<?> supplyRenderer() {
        // Returns whatever ClientHooks.armorRenderer gives for this tier, cast to
        // GeoArmorRenderer; any other runtime type would throw ClassCastException here.
        return (software.bernie.geckolib.renderer.GeoArmorRenderer<?>) com.galnono.ratlantean.client.ClientHooks.armorRenderer(tier);
    }
}
