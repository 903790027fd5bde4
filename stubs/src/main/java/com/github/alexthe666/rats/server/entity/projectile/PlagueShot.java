// Stand-in for the Rats mod's PlagueShot: a plain projectile carrying its damage.
package com.github.alexthe666.rats.server.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class PlagueShot extends Projectile {
    public final double damage;

    public PlagueShot(EntityType<? extends PlagueShot> type, Level level, LivingEntity shooter, double damage) {
        super(type, level);
        m_5602_(shooter);
        this.damage = damage;
    }
}
