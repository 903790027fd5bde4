// Stand-in for Minecraft's MultiBufferSource: the BufferSource records each render type it hands a buffer for.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    record Buffer(RenderType type) implements VertexConsumer {}

    class BufferSource implements MultiBufferSource {
        public final List<RenderType> requested = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            requested.add(type);
            return new Buffer(type);
        }
    }
}
