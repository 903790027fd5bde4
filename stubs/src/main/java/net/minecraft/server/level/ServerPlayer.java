// Stand-in for Minecraft's ServerPlayer: keeps the messages it was sent and its game mode so a run can read them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public record Shown(Component message, boolean actionBar) {}

    public final List<Component> messages = new ArrayList<>();
    public final List<Shown> shown = new ArrayList<>();
    public int abilityUpdates;
    private String gameMode = "survival";

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public void setGameMode(String mode) { gameMode = mode; }
    @Override public boolean m_7500_() { return gameMode.equals("creative"); }
    @Override public boolean m_5833_() { return gameMode.equals("spectator"); }
    /**
     * Messages are only recorded here; Minecraft sends them to the player's client.
     */
    @Override public void m_213846_(Component message) { messages.add(message); }
    @Override public void m_5661_(Component message, boolean actionBar) { shown.add(new Shown(message, actionBar)); }
    @Override public void m_6885_() { abilityUpdates++; }
    @Override public ServerLevel m_9236_() { return (ServerLevel) super.m_9236_(); }
}
