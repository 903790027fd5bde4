// Stand-in for the Rats mod's CheeseCannonball: a plain projectile.
package com.github.alexthe666.rats.server.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * Unlike the mod's cannonball, nothing happens on impact.
 */
public class CheeseCannonball extends Projectile {
    public CheeseCannonball(EntityType<? extends CheeseCannonball> type, Level level, LivingEntity shooter) {
        super(type, level);
        m_5602_(shooter);
    }
}
