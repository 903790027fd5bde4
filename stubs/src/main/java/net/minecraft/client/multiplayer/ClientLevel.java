// Stand-in for Minecraft's ClientLevel: in single player it sees the integrated server's entities by id.
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true);
        this.server = server;
    }

    @Override @Nullable public Entity m_6815_(int id) { return server.m_6815_(id); }
    @Override public long m_46467_() { return server.m_46467_(); }
}
