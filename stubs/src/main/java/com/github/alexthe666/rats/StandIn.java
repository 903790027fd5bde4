// Stand-in registration for the Rats mod: its entity types, their attributes and the plague effect under rats:.
package com.github.alexthe666.rats;

import com.github.alexthe666.rats.server.entity.monster.GhostPirat;
import com.github.alexthe666.rats.server.entity.projectile.*;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class StandIn {
    public static final RegistryObject<EntityType<TamedRat>> TAMED_RAT =
            RegistryObject.create(new ResourceLocation("rats", "tamed_rat"), ForgeRegistries.ENTITY_TYPES);
    public static EntityType<RatlantisArrow> RATLANTIS_ARROW;
    public static EntityType<RatlanteanFlame> RATLANTEAN_FLAME;

    public static void init() {
        EntityType<TamedRat> rat = reg("tamed_rat", EntityType.Builder.<TamedRat>m_20704_(TamedRat::new, MobCategory.CREATURE), 0.5F, 0.5F);
        EntityType<GhostPirat> pirat = reg("ghost_pirat", EntityType.Builder.<GhostPirat>m_20704_(GhostPirat::new, MobCategory.MONSTER), 0.6F, 1.95F);
        reg("laser_beam", EntityType.Builder.<LaserBeam>m_20704_((t, l) -> new LaserBeam(t, l, null), MobCategory.MISC), 0.5F, 0.5F);
        reg("cheese_cannonball", EntityType.Builder.<CheeseCannonball>m_20704_((t, l) -> new CheeseCannonball(t, l, null), MobCategory.MISC), 0.5F, 0.5F);
        reg("plague_shot", EntityType.Builder.<PlagueShot>m_20704_((t, l) -> new PlagueShot(t, l, null, 0), MobCategory.MISC), 0.5F, 0.5F);
        reg("rattling_gun_bullet", EntityType.Builder.<RattlingGunBullet>m_20704_((t, l) -> new RattlingGunBullet(t, l, null), MobCategory.MISC), 0.25F, 0.25F);
        reg("dutchrat_sword", EntityType.Builder.<DutchratSword>m_20704_((t, l) -> new DutchratSword(t, l, null), MobCategory.MISC), 0.5F, 0.5F);
        RATLANTEAN_FLAME = reg("ratlantean_flame", EntityType.Builder.<RatlanteanFlame>m_20704_((t, l) -> new RatlanteanFlame(l, null, 0, 0, 0), MobCategory.MISC), 0.5F, 0.5F);
        RATLANTIS_ARROW = reg("ratlantis_arrow", EntityType.Builder.<RatlantisArrow>m_20704_((t, l) -> new RatlantisArrow(l, null), MobCategory.MISC), 0.5F, 0.5F);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("rats", "plague"), new MobEffect(MobEffectCategory.HARMFUL, 0x445A2B) {});
        DefaultAttributes.put(rat, TamedRat.createAttributes().m_22265_());
        DefaultAttributes.put(pirat, GhostPirat.createAttributes().m_22265_());
    }

    private static <T extends Entity> EntityType<T> reg(String id, EntityType.Builder<T> b, float w, float h) {
        EntityType<T> type = b.m_20699_(w, h).m_20712_("rats:" + id);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("rats", id), type);
        return type;
    }
}
