// Stand-in registration for Traveloptics: the Nightwarden boss and its defeated entity types under traveloptics:.
package com.gametechbc.traveloptics;

import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.NightwardenBossEntity;
import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.nightwarden_defeated.NightwardenDefeatedEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;

public final class StandIn {
    public static EntityType<NightwardenDefeatedEntity> NIGHTWARDEN_DEFEATED;
    public static EntityType<NightwardenBossEntity> NIGHTWARDEN;

    public static void init() {
        NIGHTWARDEN_DEFEATED = EntityType.Builder.<NightwardenDefeatedEntity>m_20704_(NightwardenDefeatedEntity::new, MobCategory.MISC)
                .m_20699_(1.2F, 3.0F).m_20712_("traveloptics:nightwarden_defeated");
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("traveloptics", "nightwarden_defeated"), NIGHTWARDEN_DEFEATED);
        NIGHTWARDEN = EntityType.Builder.<NightwardenBossEntity>m_20704_(NightwardenBossEntity::new, MobCategory.MONSTER)
                .m_20699_(1.6F, 3.5F).m_20712_("traveloptics:nightwarden");
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("traveloptics", "nightwarden"), NIGHTWARDEN);
        DefaultAttributes.put(NIGHTWARDEN, NightwardenBossEntity.prepareAttributes().m_22265_());
    }
}
