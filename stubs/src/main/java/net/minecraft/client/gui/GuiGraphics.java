// Stand-in for Minecraft's GuiGraphics: records fills, blits, items, strings, tooltips and entity previews.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {}
    public record Item(ItemStack stack, int x, int y) {}
    public record Text(String text, int x, int y, int color) {}
    public record Tooltip(List<String> lines, int x, int y) {}
    public record Preview(LivingEntity entity, int x, int y, int scale) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Text> strings = new ArrayList<>();
    public final List<Tooltip> tooltips = new ArrayList<>();
    public final List<Preview> entities = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
    /**
     * Read once at construction, whereas Minecraft's guiWidth asks the window on every call.
     */
    private final int width = Minecraft.m_91087_().width;

    public PoseStack m_280168_() { return pose; }
    public MultiBufferSource.BufferSource m_280091_() { return buffers; }
    public int m_280182_() { return width; }

    /**
     * Each draw call is only appended to a list and nothing is rendered, unlike Minecraft, which
     * draws to the screen.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }
    public void m_280218_(ResourceLocation tex, int x, int y, int u, int v, int w, int h) { m_280163_(tex, x, y, u, v, w, h, 256, 256); }
    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        blits.add(new Blit(tex, x, y, u, v, w, h, texW, texH));
    }
    public void m_280480_(ItemStack stack, int x, int y) { items.add(new Item(stack, x, y)); }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        strings.add(new Text(text.getString(), x, y, color));
        return x + font.m_92852_(text);
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        tooltips.add(new Tooltip(lines.stream().map(Component::getString).toList(), x, y));
    }
}
