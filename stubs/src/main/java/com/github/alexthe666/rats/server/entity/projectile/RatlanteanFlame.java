// Stand-in for the Rats mod's RatlanteanFlame: a plain projectile of type rats:ratlantean_flame moving along its direction.
package com.github.alexthe666.rats.server.entity.projectile;

import com.github.alexthe666.rats.StandIn;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class RatlanteanFlame extends Projectile {
    public RatlanteanFlame(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        super(StandIn.RATLANTEAN_FLAME, level);
        m_5602_(shooter);
        m_20256_(new Vec3(dx, dy, dz));
    }
}
