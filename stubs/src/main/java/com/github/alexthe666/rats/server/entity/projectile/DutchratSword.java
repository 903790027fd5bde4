// Stand-in for the Rats mod's DutchratSword: a plain projectile.
package com.github.alexthe666.rats.server.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * No damage here, unlike the mod's flying sword.
 */
public class DutchratSword extends Projectile {
    public DutchratSword(EntityType<? extends DutchratSword> type, Level level, LivingEntity shooter) {
        super(type, level);
        m_5602_(shooter);
    }
}
