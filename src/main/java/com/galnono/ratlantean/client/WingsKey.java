/*
 * Defines the wings key mapping and registers it on the mod bus. A client tick handler polls the
 * key and sends one Activate packet to the server for each press.
 */
package com.galnono.ratlantean.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.galnono.ratlantean.curio.WingsNet;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Key binding (default V); each press asks the server to activate the wings. */
public class WingsKey {

    /**
     * 86 is the GLFW key code for V. Players can rebind it, and the new binding is stored under
     * this translation key.
     */
    public static final KeyMapping KEY = new KeyMapping("key.galnono_ratlantean.wings",
        InputConstants.Type.KEYSYM, 86 /* V */, "key.categories.galnono_ratlantean");

    /**
     * Key mappings must be registered during RegisterKeyMappingsEvent on the mod bus. Until then,
     * KEY does not appear in the controls screen.
     */
    @Mod.EventBusSubscriber(modid = "galnono_ratlantean", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBus {
        @SubscribeEvent
        public static void keys(RegisterKeyMappingsEvent event) {
            event.register(KEY);
        }
    }

    @Mod.EventBusSubscriber(modid = "galnono_ratlantean", value = Dist.CLIENT)
    public static class ForgeBus {
        @SubscribeEvent
        public static void tick(TickEvent.ClientTickEvent event) {
            // Runs only in the END phase, so polling happens once per tick. With no local player,
            // such as on the title screen, nothing is sent.
            if (event.phase != TickEvent.Phase.END || Minecraft.m_91087_().f_91074_ == null) return;
            // Each consumed click removes one queued press, so two presses within a single tick
            // send two packets.
            while (KEY.m_90859_())
                WingsNet.CH.sendToServer(new WingsNet.Activate());
        }
    }
}
