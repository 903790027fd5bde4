// Stand-in for Vampirism's VampirismAPI: each player's faction handler, kept per player.
package de.teamlapen.vampirism.api;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import de.teamlapen.vampirism.api.entity.factions.IFaction;
import de.teamlapen.vampirism.api.entity.factions.IFactionPlayerHandler;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

public final class VampirismAPI {
    private static final Map<Player, IFactionPlayerHandler> HANDLERS = Collections.synchronizedMap(new WeakHashMap<>());

    public static LazyOptional<IFactionPlayerHandler> getFactionPlayerHandler(Player player) {
        if (player == null) return LazyOptional.empty();
        IFactionPlayerHandler h = HANDLERS.computeIfAbsent(player, p -> new IFactionPlayerHandler() {
            IFaction<?> faction;
            public IFaction<?> getCurrentFaction() { return faction; }
            public void setCurrentFaction(IFaction<?> f) { faction = f; }
        });
        return LazyOptional.of(() -> h);
    }

    private VampirismAPI() {}
}
