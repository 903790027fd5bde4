// Stand-in for Minecraft's ServerBossEvent: a boss bar with the players it is shown to.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    // Host: bars shown to at least one player, for the integrated client's boss overlay.
    public static final Set<ServerBossEvent> SHOWN = new LinkedHashSet<>();
    public final List<ServerPlayer> players = new ArrayList<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    public void m_6543_(ServerPlayer p) { if (!players.contains(p)) players.add(p); SHOWN.add(this); }

    public void m_6539_(ServerPlayer p) { players.remove(p); if (players.isEmpty()) SHOWN.remove(this); }
}
