/*
 * Client-side look of Ratlantean lava: the still and flowing sprites, plus a fixed green fog with
 * a very short range when the camera is inside the fluid.
 */
package com.galnono.ratlantean.client;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;

import org.joml.Vector3f;

/** Ratlantean lava textures and green fog when submerged. */
public class RatlanteanLavaClient implements IClientFluidTypeExtensions {

    /**
     * These are sprite locations without the "textures/" prefix or ".png" suffix, as fluid
     * textures are looked up in the block atlas.
     */
    static final ResourceLocation STILL = new ResourceLocation("galnono_ratlantean", "block/ratlantean_lava_still");
    static final ResourceLocation FLOW  = new ResourceLocation("galnono_ratlantean", "block/ratlantean_lava_flow");

    @Override public ResourceLocation getStillTexture()   { return STILL; }
    @Override public ResourceLocation getFlowingTexture() { return FLOW; }

    @Override
    public Vector3f modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkness, Vector3f fluidFogColor) {
        // Ignores fluidFogColor and every other argument, so the fog colour is the same in every
        // biome and at every time of day.
        return new Vector3f(0.15f, 0.75f, 0.25f); // submerged: green
    }

    @Override
    public void modifyFogRender(Camera camera, FogRenderer.FogMode mode, float renderDistance, float partialTick,
                                float nearDistance, float farDistance, FogShape shape) {
        // very short viewing distance while submerged
        RenderSystem.setShaderFogStart(0.25f);
        // Ignores nearDistance, farDistance and shape, and fixes the fog to run from 0.25 to 1.5
        // blocks.
        RenderSystem.setShaderFogEnd(1.5f);
    }
}
