/*
 * Renders the boss entity with the Nightwarden model class but with its own geometry and textures.
 * The base texture and the glow layer both switch to resurgence variants while
 * hasPendingResurgence() is true. For a NightwardenBossEntity, render scales the boss by 1.75 and
 * sets the visibility of the wings and weapon bones before handing off to the parent renderer. The
 * overlay is a fixed value, whatever state the entity is in.
 */
package com.galnono.ratlantean.boss;

import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.NightwardenBossEntity;
import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.NightwardenBossModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMobRenderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/** Draws the Nightwarden's model with Dutchwarden textures and weapon/wings visibility. */
public class DutchwardenRenderer extends AbstractSpellCastingMobRenderer {

    /**
     * All five resource locations share this namespace: TEX and TEX_R are base textures, LAYER and
     * LAYER_R are the matching glow textures.
     */
    static final String NS = "galnono_ratlantean";
    static final ResourceLocation TEX   = new ResourceLocation(NS, "textures/entity/dutchwarden/dutchwarden.png");
    static final ResourceLocation TEX_R = new ResourceLocation(NS, "textures/entity/dutchwarden/dutchwarden_resurgence.png");
    static final ResourceLocation LAYER   = new ResourceLocation(NS, "textures/entity/dutchwarden/dutchwarden_layer.png");
    static final ResourceLocation LAYER_R = new ResourceLocation(NS, "textures/entity/dutchwarden/dutchwarden_resurgence_layer.png");
    static final ResourceLocation GEO   = new ResourceLocation(NS, "geo/dutchwarden.geo.json");

    public DutchwardenRenderer(EntityRendererProvider.Context ctx) {
        // The Model instance supplies both the geometry and the base texture. The glow layer added
        // below draws on top of them.
        super(ctx, new Model());
        // emissive overlay — picks the resurgence layer while a resurgence is pending
        addRenderLayer(new GeoRenderLayer<>(this) {
            @Override
            public void render(PoseStack poseStack, AbstractSpellCastingMob entity, BakedGeoModel bakedModel,
                               RenderType renderType, MultiBufferSource bufferSource,
                               VertexConsumer buffer, float partialTicks, int packedLight, int packedOverlay) {
                // An entity that is not a NightwardenBossEntity always gets the plain LAYER
                // texture.
                ResourceLocation glow = (entity instanceof NightwardenBossEntity warden && warden.hasPendingResurgence())
                    ? LAYER_R : LAYER;
                RenderType type = RenderType.m_110488_(glow);
                // Draws the default baked model a second time with the glow render type, in full
                // white at alpha 1. It uses the incoming packedLight but ignores packedOverlay and
                // passes the fixed overlay constant instead.
                this.getRenderer().reRender(this.getDefaultBakedModel(entity), poseStack, bufferSource,
                    entity, type, bufferSource.m_6299_(type), partialTicks, packedLight,
                    OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
            }
        });
    }

    /**
     * Keeps NightwardenBossModel's animations, since getAnimationResource is not overridden, and
     * swaps only the geometry and texture.
     */
    public static class Model extends NightwardenBossModel {
        @Override
        public ResourceLocation getModelResource(AbstractSpellCastingMob animatable) {
            return GEO;
        }
        @Override
        public ResourceLocation getTextureResource(AbstractSpellCastingMob animatable) {
            // Uses the same condition as the glow layer, so the base and glow textures always
            // switch to the resurgence versions together.
            return (animatable instanceof NightwardenBossEntity warden && warden.hasPendingResurgence())
                ? TEX_R : TEX;
        }
    }

    @Override
    public int getPackedOverlay(AbstractSpellCastingMob entity, float uOffset, float partialTick) {
        // Ignores the entity and uOffset, so the overlay is the same on every frame.
        return OverlayTexture.f_118083_;
    }

    @Override
    public void render(AbstractSpellCastingMob entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        if (entity instanceof NightwardenBossEntity warden) {
            // the whole boss is drawn bigger; two bones are overridden:
            //  - wings follow the fight state, and
            //  - the weapon is hidden in the first phase unless the boss is showing it.
            poseStack.m_85836_();
            // The pose-stack calls around super.render bracket this 1.75 scale, so it does not
            // carry over to other draws.
            poseStack.m_85841_(1.75f, 1.75f, 1.75f);
            // Bone flags are set on the renderer's one model just before each draw, so each warden
            // is drawn with its own state. If a bone is missing, ifPresent skips it.
            getGeoModel().getBone("wings").ifPresent(b -> b.setHidden(!warden.isShowingWings()));
            // The weapon is hidden only when the phase is FIRST and the boss is not showing it. In
            // every other phase it is visible.
            getGeoModel().getBone("weapon").ifPresent(b ->
                b.setHidden(warden.isPhase(NightwardenBossEntity.Phase.FIRST) && !warden.isShowingWeapon()));
            super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
            // This must pair with the earlier push, or the scale would leak into later rendering.
            poseStack.m_85849_();
        } else {
            super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        }
    }

    /** Keep the body upright on death (no death rotation). */
    @Override
    protected float getDeathMaxRotation(AbstractSpellCastingMob entity) {
        // A value of 0 removes the sideways tip-over during the death animation.
        return 0.0f;
    }
}
