package com.galnono.ratlantean.client;

import com.github.alexthe666.rats.client.model.entity.RatlanteanSpiritModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.galnono.ratlantean.ArmorTier;
import com.galnono.ratlantean.RatlanteanMageArmorItem;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Ratlantean spirits circling above the head of anyone wearing a Ratlantean mage helmet,
 * tinted with the armor tier's colour; the tier also sets how many spirits appear. Each
 * spirit bobs slightly as it orbits.
 */
@Mod.EventBusSubscriber(modid = "galnono_ratlantean", value = Dist.CLIENT)
public class SpiritRatsLayer {

    private static final ResourceLocation TEX =
        new ResourceLocation("rats", "textures/entity/ratlantean_spirit.png");
    /**
     * The model is created on the first render and then shared by every wearer.
     */
    private static RatlanteanSpiritModel<LivingEntity> model;

    @SubscribeEvent
    public static void onRender(RenderLivingEvent.Post<?, ?> event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_20145_()) return; // invisible entities get no spirits
        ItemStack helm = entity.m_6844_(EquipmentSlot.HEAD);
        if (!(helm.m_41720_() instanceof RatlanteanMageArmorItem armor)) return;
        if (model == null) model = new RatlanteanSpiritModel<>();

        ArmorTier tier = armor.tier;
        // Adding the partial tick makes the orbit move smoothly between ticks.
        float t = entity.f_19797_ + event.getPartialTick();
        // tier colour as tint
        float r = ((tier.color >> 16) & 0xFF) / 255f;
        float g = ((tier.color >> 8) & 0xFF) / 255f;
        float b = (tier.color & 0xFF) / 255f;

        PoseStack stack = event.getPoseStack();
        VertexConsumer vc = event.getMultiBufferSource().m_6299_(RenderType.m_234338_(TEX));
        // The orbit centre sits 0.35 blocks above the top of the entity's height.
        double headY = entity.m_20206_() + 0.35;
        // With zero spirits the loop never runs, so the division by tier.spirits is never reached.
        for (int s = 0; s < tier.spirits; s++) {
            // The orbit advances 3.5 degrees per tick. With 4 spirits they sit 90 degrees apart.
            float angle = t * 3.5f + s * (360f / tier.spirits); // spirits spaced evenly around the circle
            double rad = Math.toRadians(angle);
            stack.m_85836_();
            stack.m_85837_(
                Math.cos(rad) * 0.55,
                headY + Math.sin(t * 0.12 + s * 2.1) * 0.08,
                Math.sin(rad) * 0.55);
            stack.m_252781_(Axis.f_252436_.m_252977_(-angle)); // turn with the orbit
            stack.m_85841_(-0.35f, -0.35f, 0.35f);  // 35% size, flipped upright
            stack.m_85837_(0.0, -1.5, 0.0);  // shift the model into place
            // Drawn at 0.85 alpha with the tier tint applied.
            model.m_7695_(stack, vc, 0xF000F0, OverlayTexture.f_118083_, r, g, b, 0.85f);
            stack.m_85849_();
        }
    }
}
