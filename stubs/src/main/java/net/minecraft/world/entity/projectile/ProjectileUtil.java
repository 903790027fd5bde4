// Stand-in for Minecraft's ProjectileUtil: the first entity along a segment.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 start, Vec3 end, AABB box, Predicate<Entity> filter) {
        EntityHitResult best = null;
        double bestD = Double.MAX_VALUE;
        for (Entity e : level.m_6443_(Entity.class, box, filter)) {
            if (e == projectile) continue;
            var hit = e.m_20191_().m_82400_(0.3).m_82371_(start, end);
            if (hit.isPresent() && start.m_82554_(hit.get()) < bestD) {
                bestD = start.m_82554_(hit.get());
                best = new EntityHitResult(e, hit.get());
            }
        }
        return best;
    }

    private ProjectileUtil() {}
}
