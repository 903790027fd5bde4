// Stand-in for Minecraft's ParticleTypes: the vanilla particles this project names, registered under minecraft:.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ParticleTypes {
    public static final SimpleParticleType f_123745_ = reg("soul_fire_flame", new SimpleParticleType("soul_fire_flame"));
    public static final SimpleParticleType f_123746_ = reg("soul", new SimpleParticleType("soul"));
    public static final SimpleParticleType f_123748_ = reg("happy_villager", new SimpleParticleType("happy_villager"));
    public static final SimpleParticleType f_123750_ = reg("heart", new SimpleParticleType("heart"));
    public static final SimpleParticleType f_123755_ = reg("large_smoke", new SimpleParticleType("large_smoke"));
    public static final SimpleParticleType f_123759_ = reg("poof", new SimpleParticleType("poof"));
    public static final SimpleParticleType f_123765_ = reg("squid_ink", new SimpleParticleType("squid_ink"));
    public static final SimpleParticleType f_123766_ = reg("sweep_attack", new SimpleParticleType("sweep_attack"));
    public static final SimpleParticleType f_123809_ = reg("enchant", new SimpleParticleType("enchant"));
    public static final ParticleType<BlockParticleOption> f_123794_ = reg("block", new ParticleType<>("block"));

    private static <T extends ParticleType<?>> T reg(String id, T type) {
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(id), type);
        return type;
    }

    private ParticleTypes() {}
}
