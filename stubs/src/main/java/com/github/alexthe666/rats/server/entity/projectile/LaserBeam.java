// Stand-in for the Rats mod's LaserBeam: a plain projectile with a colour and base damage.
package com.github.alexthe666.rats.server.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * Colour and damage are only stored; unlike the mod's beam, it hurts nothing.
 */
public class LaserBeam extends Projectile {
    private float r = 1, g = 1, b = 1;
    private double baseDamage;

    public LaserBeam(EntityType<? extends LaserBeam> type, Level level, LivingEntity shooter) {
        super(type, level);
        m_5602_(shooter);
    }

    public void setRGB(float r, float g, float b) { this.r = r; this.g = g; this.b = b; }
    public float getR() { return r; }
    public float getG() { return g; }
    public float getB() { return b; }
    public void setBaseDamage(double d) { baseDamage = d; }
    public double getBaseDamage() { return baseDamage; }
}
