// Stand-in for Traveloptics' TORenderEmissiveLayer: re-renders the model with its render type, full bright, tinted.
package com.gametechbc.traveloptics.api.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class TORenderEmissiveLayer<T> extends GeoRenderLayer<T> {
    private final RenderType type;
    private final float r, g, b, a;

    public TORenderEmissiveLayer(GeoRenderer<T> renderer, RenderType type, float r, float g, float b, float a) {
        super(renderer);
        this.type = type; this.r = r; this.g = g; this.b = b; this.a = a;
    }

    @Override
    public void render(PoseStack pose, T animatable, BakedGeoModel model, RenderType ignored, MultiBufferSource buffers, VertexConsumer buffer,
                       float partialTick, int light, int overlay) {
        getRenderer().reRender(model, pose, buffers, animatable, type, buffers.m_6299_(type), partialTick, 0xF000F0, overlay, r, g, b, a);
    }
}
