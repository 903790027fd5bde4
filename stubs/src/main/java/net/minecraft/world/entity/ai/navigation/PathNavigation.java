// Stand-in for Minecraft's PathNavigation: keeps the entity and speed it was sent toward (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class PathNavigation {
    public Entity target;
    public double speed;

    public PathNavigation(Mob mob) {}

    public boolean m_5624_(Entity e, double speed) { target = e; this.speed = speed; return true; }
    public void m_26573_() { target = null; speed = 0; }
}
