// Stand-in for Minecraft's BossHealthOverlay: the host draws each bar after posting Forge's BossEventProgress.
package net.minecraft.client.gui.components;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public final class BossHealthOverlay {
    public static final ResourceLocation BARS = new ResourceLocation("minecraft", "textures/gui/bars.png");

    public static int render(GuiGraphics g, List<? extends BossEvent> bars) {
        int x = g.m_280182_() / 2 - 91, y = 12;
        for (BossEvent bar : bars) {
            CustomizeGuiOverlayEvent.BossEventProgress e = new CustomizeGuiOverlayEvent.BossEventProgress(g, bar, x, y, 19);
            // Minecraft also stops once bars reach a third of the screen height and centres each
            // name, and neither happens here.
            if (!MinecraftForge.EVENT_BUS.post(e)) {
                g.m_280163_(BARS, x, y, 0, 0, 182, 5, 256, 256);
                g.m_280163_(BARS, x, y, 0, 5, (int) (bar.m_142717_() * 183), 5, 256, 256);
                g.m_280614_(Minecraft.m_91087_().f_91062_, bar.m_18861_(), x, y - 9, 0xFFFFFF, true);
            }
            y += e.getIncrement();
        }
        return y;
    }

    private BossHealthOverlay() {}
}
