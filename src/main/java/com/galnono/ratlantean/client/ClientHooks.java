package com.galnono.ratlantean.client;

import com.galnono.ratlantean.ArmorTier;

/** Creates client-only render objects, returned as Object so callers need no client classes. */
public final class ClientHooks {
    /**
     * Holds only static factories and is never instantiated.
     */
    private ClientHooks() {}

    /** New GeckoLib armor renderer for a Ratlantean set tier. */
    public static Object armorRenderer(ArmorTier tier) {
        // Each call builds a new renderer. Nothing is cached here.
        return new RatlanteanArmorRenderer(tier);
    }

    /** New GeckoLib item renderer for a Ratlantean reaper tier. */
    public static Object reaperRenderer(ArmorTier tier) {
        return new ReaperRenderer(tier);
    }

    /** Client extensions (textures and fog) for Ratlantean lava. */
    public static Object lavaClient() {
        return new RatlanteanLavaClient();
    }
}
