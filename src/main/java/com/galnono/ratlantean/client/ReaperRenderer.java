package com.galnono.ratlantean.client;

import com.gametechbc.traveloptics.api.render.TORenderEmissiveLayer;
import com.galnono.ratlantean.ArmorTier;
import com.galnono.ratlantean.RatlanteanReaperItem;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/** Ratlantean reaper rendering with per-tier textures and a glowing layer (uses Traveloptics' tidecaller animations). */
public class ReaperRenderer extends GeoItemRenderer<RatlanteanReaperItem> {

    public ReaperRenderer(ArmorTier tier) {
        super(new GeoModel<>() {
            // The texture is fixed when the renderer is built, so each tier needs its own
            // ReaperRenderer.
            final ResourceLocation tex =
                new ResourceLocation("galnono_ratlantean", "textures/models/item/ratlantean_reaper_" + tier.tex + ".png");

            @Override
            public ResourceLocation getModelResource(RatlanteanReaperItem item) {
                // All tiers share one geometry, and only the base and layer textures vary by tier.
                return new ResourceLocation("galnono_ratlantean", "geo/ratlantean_reaper.geo.json");
            }
            @Override
            public ResourceLocation getTextureResource(RatlanteanReaperItem item) {
                return this.tex;
            }
            @Override
            public ResourceLocation getAnimationResource(RatlanteanReaperItem item) {
                return new ResourceLocation("traveloptics", "animations/abyssal_tidecaller.animation.json");
            }
        });
        // The Traveloptics emissive layer's texture follows the base name plus "_layer", and the
        // four 0.7 values are passed to it unchanged.
        addRenderLayer(new TORenderEmissiveLayer(this,
            RenderType.m_110488_(new ResourceLocation("galnono_ratlantean",
                "textures/models/item/ratlantean_reaper_" + tier.tex + "_layer.png")),
            0.7f, 0.7f, 0.7f, 0.7f));
    }
}
