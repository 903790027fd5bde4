package com.galnono.ratlantean.client;

import com.gametechbc.traveloptics.ClientProxy;
import com.galnono.ratlantean.boss.DutchwardenEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Custom boss bars drawn from the Dutchwarden sprite sheet for bosses that Traveloptics'
 * {@link ClientProxy#bossBarRenderTypes} maps to render type 40 or 41:
 *
 * - 40 — full-width bar with the boss name centred above it
 * - 41 — small bar without a name
 *
 * Each bar is drawn as a background at full width, then a fill up to the current progress.
 */
@Mod.EventBusSubscriber(modid = "galnono_ratlantean", value = Dist.CLIENT)
public class DutchwardenBossBar {

    static final ResourceLocation TEX = new ResourceLocation("galnono_ratlantean",
        "textures/gui/boss_bar/dutchwarden_boss_bar.png");
    /**
     * All texture coordinates below are pixel positions within this 241×115 sheet.
     */
    static final int TW = 241, TH = 115; // full sprite-sheet size
    static final int NAME_COLOR   = 0x8CFFB8; // light green
    static final int NAME_OUTLINE = 0x0A2418; // near-black green outline

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void render(CustomizeGuiOverlayEvent.BossEventProgress progress) {
        // Bosses without an entry, or with any other render type, fall through to the default bar.
        Integer renderType = ClientProxy.bossBarRenderTypes.get(progress.getBossEvent().m_18860_());
        if (renderType == null) return;
        GuiGraphics g = progress.getGuiGraphics();

        if (renderType == DutchwardenEntity.BAR_HEALTH) {
            // Cancelling suppresses the default bar for this boss only.
            progress.setCanceled(true);
            int x = progress.getX();
            int y = progress.getY() + 1;
            // background bar at full width
            g.m_280163_(TEX, x, y, 26.0F, 30.0F, 188, 27, TW, TH);
            // fill up to the current progress
            int fillW = (int) (progress.getBossEvent().m_142717_() * 188.0F);
            // The fill comes from the same 188-wide strip at v=1, drawn from the bar's left edge
            // over the background from v=30.
            g.m_280163_(TEX, x, y, 26.0F, 1.0F, fillW, 27, TW, TH);
            // name, centred on screen just above the bar
            Component name = progress.getBossEvent().m_18861_();
            Minecraft mc = Minecraft.m_91087_();
            // The name is centred on the screen width rather than on the bar's x position.
            int nameX = g.m_280182_() / 2 - mc.f_91062_.m_92852_(name) / 2;
            int nameY = progress.getY() - 9;
            PoseStack p = g.m_280168_();
            p.m_85836_();
            p.m_252880_(nameX, nameY, 0.0F);
            mc.f_91062_.m_168645_(name.m_7532_(), 0.0F, 0.0F, NAME_COLOR, NAME_OUTLINE,
                p.m_85850_().m_252922_(), g.m_280091_(), 240);
            p.m_85849_();
            // extra spacing before the next bar
            progress.setIncrement(progress.getIncrement() + 7);
        } else if (renderType == DutchwardenEntity.BAR_RAGE) {
            progress.setCanceled(true);
            // small bar without a name
            int x = progress.getX() + 69;
            int y = progress.getY() + 1;
            // same two-blit scheme as the bar above (background full width, then fill)
            g.m_280163_(TEX, x, y, 95.0F, 87.0F, 50, 13, TW, TH);
            int fillW = (int) (progress.getBossEvent().m_142717_() * 50.0F);
            // For example, progress 0.5 gives a 25-pixel fill.
            g.m_280163_(TEX, x, y, 95.0F, 64.0F, fillW, 13, TW, TH);
            progress.setIncrement(progress.getIncrement() + 5);
        }
    }
}
