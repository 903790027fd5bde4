// Stand-in for Forge's SimpleChannel: every message is encoded, decoded and handled in this one process.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public record Sent(Object msg, NetworkDirection dir, List<ServerPlayer> to) {}

    private record Msg<M>(int id, BiConsumer<M, FriendlyByteBuf> enc, Function<FriendlyByteBuf, M> dec,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> dir) {}

    public final ResourceLocation name;
    public final List<Sent> sent = new ArrayList<>();
    private final Supplier<String> version;
    private final Predicate<String> clientAccepted, serverAccepted;
    private final Map<Class<?>, Msg<?>> byClass = new HashMap<>();
    private final Map<Integer, Msg<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted,
            Predicate<String> serverAccepted) {
        this.name = name; this.version = version;
        this.clientAccepted = clientAccepted; this.serverAccepted = serverAccepted;
    }

    public String version() { return version.get(); }

    public boolean acceptsPeer(String peerVersion) {
        return clientAccepted.test(peerVersion) && serverAccepted.test(peerVersion);
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> enc,
            Function<FriendlyByteBuf, M> dec, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(id, type, enc, dec, handler, Optional.empty());
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> enc,
            Function<FriendlyByteBuf, M> dec, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> dir) {
        if (byId.containsKey(id) || byClass.containsKey(type))
            throw new IllegalStateException("message " + id + " registered twice on " + name);
        Msg<M> m = new Msg<>(id, enc, dec, handler, dir);
        byId.put(id, m);
        byClass.put(type, m);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        List<ServerPlayer> to = target.players();
        sent.add(new Sent(msg, NetworkDirection.PLAY_TO_CLIENT, to));
        ServerPlayer client = NetworkHooks.clientPlayer();
        // Only the local player's copy is handled, directly in this call; messages for any other
        // player are just recorded in sent.
        if (client != null && to.contains(client)) deliver(msg, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    public <M> void sendToServer(M msg) {
        ServerPlayer sender = NetworkHooks.serverPlayer();
        sent.add(new Sent(msg, NetworkDirection.PLAY_TO_SERVER, List.of()));
        // Handled at once in this process, with the local player's server twin as sender, not sent
        // over a connection.
        deliver(msg, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, NetworkDirection dir, ServerPlayer sender) {
        Msg<M> m = (Msg<M>) byClass.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("unregistered message " + msg.getClass() + " on " + name);
        FriendlyByteBuf out = new FriendlyByteBuf();
        out.m_130130_(m.id());
        m.enc().accept(msg, out);
        FriendlyByteBuf in = new FriendlyByteBuf(out.array());
        Msg<Object> r = (Msg<Object>) byId.get(in.m_130242_());
        if (r.dir().isPresent() && r.dir().get() != dir) return; // wrong way: dropped as the host does
        Object decoded = r.dec().apply(in);
        NetworkEvent.Context ctx = new NetworkEvent.Context(dir, sender);
        r.handler().accept(decoded, () -> ctx);
        // Enqueued work runs right after the handler on this thread, where Forge runs it later on
        // the main thread.
        ctx.runWork();
    }
}
