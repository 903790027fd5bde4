// Stand-in for Iron's Spells' PacketDistributor: records packets sent to the players tracking an entity.
package io.redspace.ironsspellbooks.setup;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;

public class PacketDistributor {
    public record Sent(Entity entity, Object packet) {}
    public static final List<Sent> SENT = new ArrayList<>();

    public static void sendToPlayersTrackingEntity(Entity entity, Object packet) { SENT.add(new Sent(entity, packet)); }
}
