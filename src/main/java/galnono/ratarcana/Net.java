/*
 * Defines the mod's network channel and its two messages. Sync carries a rat's chest gear and
 * faction from RatData to the clients tracking that rat, which store them in ClientCache. OpenGear
 * carries an entity id from a client to the server, which opens RatGearMenu and writes the id back
 * for the client-side menu factory in RatArcana.
 */
package galnono.ratarcana;

import com.github.alexthe666.rats.server.entity.rat.TamedRat;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Net {
    /**
     * The channel accepts a peer only when its version string equals this value, in both
     * directions.
     */
    private static final String V = "2";
    public static final SimpleChannel CH = NetworkRegistry.newSimpleChannel(RatArcana.rl("main"),
            () -> V, V::equals, V::equals);

    /**
     * The numbers 0 and 1 are the ids sent with each message, so both sides must register the same
     * messages under the same numbers.
     */
    public static void init() {
        CH.registerMessage(0, Sync.class, Sync::write, Sync::read, Sync::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CH.registerMessage(1, OpenGear.class, OpenGear::write, OpenGear::read, OpenGear::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    /**
     * Nothing is sent when the f_46443_ flag of m_9236_() is set.
     */
    public static void sync(TamedRat rat) {
        if (rat.m_9236_().f_46443_) return;
        CH.send(PacketDistributor.TRACKING_ENTITY.with(() -> rat), packet(rat));
    }

    public static Sync packet(TamedRat rat) {
        return new Sync(rat.m_19879_(), RatData.getGear(rat, RatData.CHEST), RatData.faction(rat));
    }

    /** Server -> tracking clients: the rat's chest gear + faction. */
    public record Sync(int entity, ItemStack chest, int faction) {
        /**
         * The write order here must match read: entity id, then chest stack, then faction as one
         * byte, so only factions from -128 to 127 come back unchanged.
         */
        static void write(Sync p, FriendlyByteBuf b) { b.m_130130_(p.entity); b.m_130055_(p.chest); b.writeByte(p.faction); }
        static Sync read(FriendlyByteBuf b) { return new Sync(b.m_130242_(), b.m_130267_(), b.readByte()); }
        static void handle(Sync p, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> ClientCache.put(p.entity, p.chest, p.faction));
            ctx.get().setPacketHandled(true);
        }
    }

    /** Client -> server: open this rat's gear screen (only for its owner, within range). */
    public record OpenGear(int entity) {
        static void write(OpenGear p, FriendlyByteBuf b) { b.m_130130_(p.entity); }
        static OpenGear read(FriendlyByteBuf b) { return new OpenGear(b.m_130242_()); }
        static void handle(OpenGear p, Supplier<NetworkEvent.Context> ctx) {
            // The sender is taken before the work is queued, and a null sender makes the queued
            // work do nothing.
            ServerPlayer sp = ctx.get().getSender();
            ctx.get().enqueueWork(() -> {
                if (sp == null) return;
                Entity e = sp.m_9236_().m_6815_(p.entity);
                if (!(e instanceof TamedRat rat)) return;
                // The screen opens only when m_21830_ passes for the sender and m_20280_ is below
                // 100.0.
                if (!rat.m_21830_(sp) || rat.m_20280_(sp) >= 100.0) return;
                NetworkHooks.openScreen(sp, new SimpleMenuProvider(
                        (id, inv, pl) -> new RatGearMenu(id, inv, rat),
                        Component.m_237113_(rat.m_7755_().getString() + "'s gear")),
                        // re-emit the entity id for the client factory
                        buf -> buf.m_130130_(rat.m_19879_()));
            });
            ctx.get().setPacketHandled(true);
        }
    }

    private Net() {}
}
