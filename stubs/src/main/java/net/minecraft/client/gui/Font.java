// Stand-in for Minecraft's Font: 6 px per character, records outlined text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

public class Font {
    public record Outlined(String text, float x, float y, int color, int outline, Matrix4f pose, int light) {}
    public final List<Outlined> outlined = new ArrayList<>();

    /**
     * Every character counts as 6 px here, whereas Minecraft's Font sums each glyph's own advance
     * width.
     */
    public int m_92852_(FormattedText text) { return text.getString().length() * 6; }

    public void m_168645_(FormattedCharSequence text, float x, float y, int color, int outline, Matrix4f pose, MultiBufferSource buffers, int light) {
        outlined.add(new Outlined(text.text(), x, y, color, outline, new Matrix4f(pose), light));
    }
}
