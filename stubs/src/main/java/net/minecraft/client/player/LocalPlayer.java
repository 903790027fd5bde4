// Stand-in for Minecraft's LocalPlayer: the client's player, with the server player's entity id.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name, int id) {
        super(level, name);
        m_20234_(id);
    }

    @Override public boolean m_7500_() { return false; }
}
