/*
 * Sets up a network channel on which the client sends an empty Activate message. The server
 * decodes it and queues SpiritWingsItem.activate for the sending player on the main thread. Both
 * sides must report protocol "1", and init must register the message before any message is sent.
 */
package com.galnono.ratlantean.curio;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** Tiny channel carrying the wings activate press (protocol "1" required on both sides). */
public final class WingsNet {
    static final String V = "1";
    public static final SimpleChannel CH = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("galnono_ratlantean", "main"), () -> V, V::equals, V::equals);

    public record Activate() {
        /**
         * The message has no payload, so encoding writes nothing and decoding reads nothing.
         */
        static void enc(Activate p, FriendlyByteBuf b) {}

        static Activate dec(FriendlyByteBuf b) {
            return new Activate();
        }

        static void handle(Activate p, Supplier<NetworkEvent.Context> c) {
            // The handler runs off the main thread, so activate is queued there; the sender is
            // null when the message did not come from a player, and then nothing happens.
            c.get().enqueueWork(() -> {
                ServerPlayer sp = c.get().getSender();
                if (sp != null) SpiritWingsItem.activate(sp);
            });
            // Marked as handled right away, before the queued work has run.
            c.get().setPacketHandled(true);
        }
    }

    /** Registers the activate packet on the channel. */
    public static void init() {
        // Uses discriminator 0, so any other message on this channel needs a different id.
        CH.registerMessage(0, Activate.class, Activate::enc, Activate::dec, Activate::handle);
    }
}
