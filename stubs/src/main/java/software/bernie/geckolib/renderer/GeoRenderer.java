// Stand-in for GeckoLib's GeoRenderer: draws the model then its layers, recording every (re)render call.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import org.joml.Matrix4f;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public interface GeoRenderer<T> {
    record Call(BakedGeoModel model, Object animatable, RenderType type, Matrix4f pose, int light, int overlay, float r, float g, float b, float a) {}
    record State<T>(GeoModel<T> model, List<GeoRenderLayer<T>> layers, List<Call> calls) {
        public State(GeoModel<T> model) { this(model, new ArrayList<>(), new ArrayList<>()); }
    }

    State<T> state();

    default GeoModel<T> getGeoModel() { return state().model(); }

    default void reRender(BakedGeoModel model, PoseStack pose, MultiBufferSource buffers, T animatable, RenderType type, VertexConsumer buffer,
                          float partialTick, int light, int overlay, float r, float g, float b, float a) {
        // Records the call, with a copy of the top pose matrix, instead of drawing; GeckoLib's
        // reRender draws the model again.
        state().calls().add(new Call(model, animatable, type, new Matrix4f(pose.m_85850_().m_252922_()), light, overlay, r, g, b, a));
    }

    default void renderAll(T animatable, PoseStack pose, MultiBufferSource buffers, float partialTick, int light, int overlay) {
        BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(animatable));
        RenderType type = RenderType.m_110458_(getGeoModel().getTextureResource(animatable));
        VertexConsumer buffer = buffers.m_6299_(type);
        reRender(model, pose, buffers, animatable, type, buffer, partialTick, light, overlay, 1, 1, 1, 1);
        for (GeoRenderLayer<T> layer : state().layers()) layer.render(pose, animatable, model, type, buffers, buffer, partialTick, light, overlay);
    }
}
