// Stand-in for Minecraft's MobEffects: the vanilla effects this project names, registered under minecraft:.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
    public static final MobEffect f_19596_ = reg("speed", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19597_ = reg("slowness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19600_ = reg("strength", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19603_ = reg("jump_boost", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19605_ = reg("regeneration", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19606_ = reg("resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19607_ = reg("fire_resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19613_ = reg("weakness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19614_ = reg("poison", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19615_ = reg("wither", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19617_ = reg("absorption", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19618_ = reg("saturation", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19620_ = reg("levitation", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19591_ = reg("slow_falling", MobEffectCategory.BENEFICIAL);

    private static MobEffect reg(String name, MobEffectCategory category) {
        // Every effect here has colour 0, unlike Minecraft, which gives each effect its own
        // colour.
        MobEffect e = new MobEffect(category, 0);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(name), e);
        return e;
    }

    private MobEffects() {}
}
