/*
 * Registers the Dutchwarden renderer for its entity type during client renderer setup.
 */
package com.galnono.ratlantean.client;

import com.galnono.ratlantean.RatlanteanMage;
import com.galnono.ratlantean.boss.DutchwardenRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client-only setup, registered on the MOD bus. */
@Mod.EventBusSubscriber(modid = "galnono_ratlantean", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference serves as the provider, so the game builds a
        // DutchwardenRenderer with its own context.
        event.registerEntityRenderer(RatlanteanMage.DUTCHWARDEN.get(), DutchwardenRenderer::new);
    }
}
