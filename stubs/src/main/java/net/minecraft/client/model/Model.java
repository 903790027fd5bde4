// Stand-in for Minecraft's Model: records each draw with its render type and colour.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public abstract class Model {
    public record Draw(RenderType type, int light, int overlay, float r, float g, float b, float a) {
        public static Draw of(VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
            return new Draw(vc instanceof MultiBufferSource.Buffer buf ? buf.type() : null, light, overlay, r, g, b, a);
        }
    }
    public final List<Draw> draws = new ArrayList<>();

    /**
     * Only records the call, whereas in Minecraft this method is abstract and each model draws its
     * own parts.
     */
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        draws.add(Draw.of(buffer, light, overlay, r, g, b, a));
    }
}
