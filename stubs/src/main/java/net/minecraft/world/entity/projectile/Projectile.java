// Stand-in for Minecraft's Projectile: an owner and aiming; moves by its motion each tick, nothing more.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(@Nullable Entity owner) { this.owner = owner; }
    @Nullable public Entity m_19749_() { return owner; }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double p = Math.toRadians(xRot), w = Math.toRadians(yRot);
        // The shooter argument is ignored; Minecraft adds the shooter's own motion to the result.
        m_6686_(-Math.sin(w) * Math.cos(p), -Math.sin(Math.toRadians(xRot + roll)), Math.cos(w) * Math.cos(p), velocity, inaccuracy);
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 d = new Vec3(x, y, z).m_82541_().m_82520_(noise(inaccuracy), noise(inaccuracy), noise(inaccuracy)).m_82490_(velocity);
        m_20256_(d);
        m_146922_((float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_)));
        m_146926_((float) Math.toDegrees(-Math.atan2(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_))));
    }

    private double noise(float inaccuracy) { return (m_217043_().m_188500_() - 0.5) * 0.015 * inaccuracy; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Moves with no drag, gravity or block collision, unlike Minecraft's projectiles.
        m_146884_(m_20182_().m_82549_(m_20184_()));
    }
}
