/*
 * Builds a GeckoLib armor renderer for one tier. The texture paths come from tier.tex, while the
 * geometry is shared by every tier and the animations come from Traveloptics' abyssal hide mage
 * armor. A render layer then redraws the model with the tier's "_layer" texture, partly
 * transparent.
 */
package com.galnono.ratlantean.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.galnono.ratlantean.ArmorTier;
import com.galnono.ratlantean.RatlanteanMageArmorItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/** GeckoLib armor renderer with per-tier textures and a glowing layer. */
public class RatlanteanArmorRenderer extends GeoArmorRenderer<RatlanteanMageArmorItem> {
    public RatlanteanArmorRenderer(ArmorTier tier) {
        // Example: a tier whose tex is "ember" uses ratlantean_ember.png as the base texture and
        // ratlantean_ember_layer.png as the glow texture.
        this(new ResourceLocation("galnono_ratlantean", "textures/models/armor/ratlantean_" + tier.tex + ".png"),
             new ResourceLocation("galnono_ratlantean", "textures/models/armor/ratlantean_" + tier.tex + "_layer.png"));
    }

    /**
     * Private, so a renderer can only be built from a tier through the constructor above.
     */
    private RatlanteanArmorRenderer(ResourceLocation texture, ResourceLocation layer) {
        super(new GeoModel<>() {
            @Override
            public ResourceLocation getModelResource(RatlanteanMageArmorItem item) {
                return new ResourceLocation("galnono_ratlantean", "geo/ratlantean_mage_armor.geo.json");
            }
            @Override
            public ResourceLocation getTextureResource(RatlanteanMageArmorItem item) {
                return texture;
            }
            @Override
            public ResourceLocation getAnimationResource(RatlanteanMageArmorItem item) {
                // This animation file lives in the traveloptics namespace, so that mod's assets
                // must be present.
                return new ResourceLocation("traveloptics", "animations/abyssal_hide_mage_armor.animation.json");
            }
        });
        // Per-tier emissive pass, drawn at 0.6 alpha.
        addRenderLayer(new GeoRenderLayer<RatlanteanMageArmorItem>(this) {
            @Override
            public void render(PoseStack poseStack, RatlanteanMageArmorItem animatable, BakedGeoModel bakedModel,
                               RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                               float partialTick, int packedLight, int packedOverlay) {
                RenderType glow = RenderType.m_110488_(layer);
                // Redraws the baked model passed in with the glow render type at alpha 0.6. It
                // uses a fixed packed light instead of the incoming one, so the glow does not
                // change with the surrounding light.
                this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glow,
                    bufferSource.m_6299_(glow), partialTick,
                    0xF00000, packedOverlay, 1.0f, 1.0f, 1.0f, 0.6f);
            }
        });
    }
}
