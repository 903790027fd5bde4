// Stand-in for Traveloptics' NightwardenBossModel: the Nightwarden's GeckoLib resources.
package com.gametechbc.traveloptics.entity.mobs.nightwarden_boss;

import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.model.GeoModel;

public class NightwardenBossModel extends GeoModel<AbstractSpellCastingMob> {
    @Override public ResourceLocation getModelResource(AbstractSpellCastingMob mob) { return new ResourceLocation("traveloptics", "geo/nightwarden.geo.json"); }
    @Override public ResourceLocation getTextureResource(AbstractSpellCastingMob mob) { return new ResourceLocation("traveloptics", "textures/entity/nightwarden/nightwarden.png"); }
    @Override public ResourceLocation getAnimationResource(AbstractSpellCastingMob mob) { return new ResourceLocation("traveloptics", "animations/nightwarden.animation.json"); }
}
