// Stand-in for Minecraft's Screen: title, font, size; the host's render and click post Forge's screen events.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen {
    protected final Component f_96539_;
    protected Font f_96547_ = Minecraft.m_91087_().f_91062_;
    public int f_96543_, f_96544_;

    protected Screen(Component title) { this.f_96539_ = title; }

    public Minecraft getMinecraft() { return Minecraft.m_91087_(); }

    public void init(int width, int height) { f_96543_ = width; f_96544_ = height; }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    public boolean m_6375_(double mouseX, double mouseY, int button) { return false; }

    /**
     * A flat fill, whereas Minecraft's background is a gradient or a dirt texture.
     */
    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_88315_(g, mouseX, mouseY, partialTick);
        // Only Render.Post is posted here, whereas Forge also posts a cancellable Render.Pre
        // before the screen draws.
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(this, g, mouseX, mouseY));
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(this, mouseX, mouseY))) return false;
        return m_6375_(mouseX, mouseY, button);
    }
}
