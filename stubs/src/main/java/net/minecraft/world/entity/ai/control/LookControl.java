// Stand-in for Minecraft's LookControl: keeps what the mob was told to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    public Entity target;
    public float maxYaw, maxPitch;

    public LookControl(Mob mob) {}

    public void m_24960_(Entity e, float yaw, float pitch) { target = e; maxYaw = yaw; maxPitch = pitch; }
}
