// Stand-in for Forge's PacketDistributor: resolves a send target to the server players it reaches.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(e -> {
        List<ServerPlayer> out = new ArrayList<>();
        // Every player in the entity's level counts as tracking here, whatever the distance, where
        // Forge uses only the players tracking the entity.
        if (e != null && e.m_9236_() instanceof ServerLevel sl)
            for (Object p : sl.m_6907_()) if (p instanceof ServerPlayer sp && sp != e) out.add(sp);
        return out;
    });
    public static final PacketDistributor<ServerPlayer> PLAYER =
            new PacketDistributor<>(p -> p == null ? List.of() : List.of(p));

    private final Function<T, List<ServerPlayer>> resolve;

    private PacketDistributor(Function<T, List<ServerPlayer>> resolve) { this.resolve = resolve; }

    public PacketTarget with(Supplier<T> s) { return new PacketTarget(() -> resolve.apply(s.get())); }

    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;

        PacketTarget(Supplier<List<ServerPlayer>> players) { this.players = players; }

        public List<ServerPlayer> players() { return players.get(); }
    }
}
