// Stand-in for Forge's TickEvent: player, level and client ticks, START and END.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

/**
 * Only the phase is kept on the base event here; Forge's TickEvent also carries a type and a
 * logical side.
 */
public class TickEvent extends Event {
    public final Phase phase;

    public TickEvent(Phase phase) { this.phase = phase; }

    public enum Phase { START, END }

    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Phase phase, Player player) { super(phase); this.player = player; }
    }

    public static class LevelTickEvent extends TickEvent {
        public final LogicalSide side;
        public final Level level;

        public LevelTickEvent(LogicalSide side, Phase phase, Level level) { super(phase); this.side = side; this.level = level; }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(phase); }
    }
}
