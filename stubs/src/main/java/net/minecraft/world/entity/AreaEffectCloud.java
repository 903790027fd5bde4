// Stand-in for Minecraft's AreaEffectCloud: keeps what it is given; no ticking effect.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    public LivingEntity owner;
    public float radius, radiusPerTick;
    public int duration, waitTime, color;
    public final List<MobEffectInstance> effects = new ArrayList<>();

    public AreaEffectCloud(Level level, double x, double y, double z) {
        // No entity type is passed, so m_6095_ gives null here, unlike Minecraft's cloud.
        super(null, level);
        m_6034_(x, y, z);
    }

    public void m_19718_(LivingEntity owner) { this.owner = owner; }
    public void m_19712_(float r) { radius = r; }
    public void m_19738_(float r) { radiusPerTick = r; }
    public void m_19734_(int d) { duration = d; }
    public void m_19740_(int w) { waitTime = w; }
    public void m_19714_(int c) { color = c; }
    public void m_19716_(MobEffectInstance e) { effects.add(e); }
}
