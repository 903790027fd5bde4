// Stand-in for GeckoLib's GeoRenderLayer: an extra pass over a GeckoLib renderer.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class GeoRenderLayer<T> {
    protected final GeoRenderer<T> renderer;

    public GeoRenderLayer(GeoRenderer<T> renderer) { this.renderer = renderer; }

    public GeoRenderer<T> getRenderer() { return renderer; }

    protected BakedGeoModel getDefaultBakedModel(T animatable) {
        return renderer.getGeoModel().getBakedModel(renderer.getGeoModel().getModelResource(animatable));
    }

    /**
     * Only this hook exists here; GeckoLib's layer also has preRender and per-bone renderForBone
     * hooks.
     */
    public void render(PoseStack pose, T animatable, BakedGeoModel model, RenderType type, MultiBufferSource buffers, VertexConsumer buffer,
                       float partialTick, int light, int overlay) {}
}
