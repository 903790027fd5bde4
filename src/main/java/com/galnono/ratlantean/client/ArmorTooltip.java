package com.galnono.ratlantean.client;

import com.galnono.ratlantean.RatlanteanMageArmorItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Merges the per-school spell-power tooltip lines of Ratlantean mage armor into a single
 * all-schools line. The shown value is 5% scaled by the armor tier's multiplier.
 */
@Mod.EventBusSubscriber(modid = "galnono_ratlantean", value = Dist.CLIENT)
public class ArmorTooltip {

    /**
     * Filled lazily. Null means not yet resolved, and resetting it to null forces a rescan of the
     * registry.
     */
    private static List<String> schoolNames;

    /** Display names of every per-school spell-power attribute (resolved from the registry, so the translation always matches). */
    private static List<String> schoolNames() {
        if (schoolNames == null) {
            List<String> names = new ArrayList<>();
            for (Map.Entry<ResourceKey<Attribute>, Attribute> e : ForgeRegistries.ATTRIBUTES.getEntries()) {
                ResourceLocation id = e.getKey().m_135782_();
                // For example, a path of "fire_spell_power" matches.
                if (id.m_135815_().endsWith("_spell_power") && !id.m_135815_().equals("spell_power")) {
                    String name = I18n.m_118938_(e.getValue().m_22087_());
                    // Blank names are skipped because every line contains the empty string, which
                    // would strip the whole tooltip.
                    if (!name.isBlank()) names.add(name);
                }
            }
            schoolNames = names;
        }
        return schoolNames;
    }

    /**
     * Lowest priority, so lines added by other listeners are already in the list when removal
     * runs.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void tooltip(ItemTooltipEvent event) {
        if (!(event.getItemStack().m_41720_() instanceof RatlanteanMageArmorItem item)) return;
        // remove every school spell-power line (regardless of which string builds them)
        List<Component> tip = event.getToolTip();
        List<String> names = schoolNames();
        int first = -1, removed = 0;
        Component kept = null;
        for (int i = 0; i < tip.size(); i++) {
            String line = tip.get(i).getString();
            boolean mine = false;
            for (String n : names) if (line.contains(n)) { mine = true; break; }
            // Decrementing i after a removal re-checks the line that shifted into index i.
            if (mine) { if (first < 0) { first = i; kept = tip.get(i); } tip.remove(i--); removed++; }
        }
        // Not the expected layout: a lone line is put back, and the names re-resolve next time.
        if (removed < 2) { if (first >= 0) { tip.add(first, kept); schoolNames = null; } return; }
        // For example, a multiplier of 1.5 gives 7.5, which rounds to 8. The merged line takes the
        // position of the first removed line.
        int pct = (int) Math.round(5.0 * item.tier.mult);
        tip.add(first, Component.m_237110_("ui.galnono_ratlantean.all_schools", pct, removed)
            .m_130940_(ChatFormatting.BLUE));
    }
}
