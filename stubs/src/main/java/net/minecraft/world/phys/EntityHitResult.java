// Stand-in for Minecraft's EntityHitResult: a ray that hit an entity.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity, Vec3 at) { super(at); this.entity = entity; }

    public Entity m_82443_() { return entity; }
}
