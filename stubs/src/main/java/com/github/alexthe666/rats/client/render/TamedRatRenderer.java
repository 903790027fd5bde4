// Stand-in for the Rats mod's tamed rat renderer: a living renderer with a rat model (layers can be added).
package com.github.alexthe666.rats.client.render;

import com.github.alexthe666.rats.client.model.entity.AbstractRatModel;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

public class TamedRatRenderer extends LivingEntityRenderer<TamedRat, AbstractRatModel<TamedRat>> {
    public TamedRatRenderer(EntityRendererProvider.Context ctx) { super(ctx, new AbstractRatModel<>() {}, 0.15F); }

    @Override public ResourceLocation m_5478_(TamedRat rat) { return new ResourceLocation("rats", "textures/entity/rat/rat.png"); }
}
