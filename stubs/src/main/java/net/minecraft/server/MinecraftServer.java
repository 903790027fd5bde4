// Stand-in for Minecraft's integrated server: levels, the single player, and the game loop (server tick, then client tick).
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class MinecraftServer {
    private static MinecraftServer current;
    private final List<ServerLevel> levels = new ArrayList<>();

    public MinecraftServer() {
        current = this;
        levels.add(new ServerLevel());
    }

    public static MinecraftServer current() { return current; }
    public ServerLevel overworld() { return levels.get(0); }
    public List<ServerLevel> levels() { return levels; }

    public ServerLevel newLevel() {
        ServerLevel l = new ServerLevel();
        levels.add(l);
        return l;
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerLevel l : levels) out.addAll(l.m_6907_());
        return out;
    }

    // Joins a player to the overworld; on the client dist the local client gets its level and player too.
    public ServerPlayer addPlayer(String name) {
        ServerPlayer p = new ServerPlayer(overworld(), name);
        overworld().m_7967_(p);
        if (FMLEnvironment.dist.isClient()) {
            Minecraft mc = Minecraft.m_91087_();
            mc.f_91073_ = new ClientLevel(overworld());
            mc.f_91074_ = new LocalPlayer(mc.f_91073_, name, p.m_19879_());
        }
        return p;
    }

    // The client leaves its level: Forge's LevelEvent.Unload is posted for it.
    public void unloadClientLevel() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(mc.f_91073_));
        mc.f_91073_ = null;
        mc.f_91074_ = null;
    }

    // A server level unloads: Forge's LevelEvent.Unload is posted for it and it ticks no more.
    public void unloadLevel(ServerLevel l) {
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(l));
        levels.remove(l);
    }

    public void tick() {
        for (ServerLevel l : new ArrayList<>(levels)) l.tick();
        if (FMLEnvironment.dist.isClient()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    public void tick(int n) { for (int i = 0; i < n; i++) tick(); }
}
