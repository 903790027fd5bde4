// Stand-in for Minecraft's MoveControl: keeps the strafe it was told.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    public float forward, strafe;

    public MoveControl(Mob mob) {}

    public void m_24988_(float forward, float strafe) { this.forward = forward; this.strafe = strafe; }
}
