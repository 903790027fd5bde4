// Stand-in for the Rats mod's RattlingGunBullet: a plain projectile with base damage.
package com.github.alexthe666.rats.server.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * Damage is only stored; the mod's bullet hurts what it hits.
 */
public class RattlingGunBullet extends Projectile {
    private double baseDamage;

    public RattlingGunBullet(EntityType<? extends RattlingGunBullet> type, Level level, LivingEntity shooter) {
        super(type, level);
        m_5602_(shooter);
    }

    public void setBaseDamage(double d) { baseDamage = d; }
    public double getBaseDamage() { return baseDamage; }
}
