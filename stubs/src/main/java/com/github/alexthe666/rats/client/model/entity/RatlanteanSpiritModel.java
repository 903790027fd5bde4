// Stand-in for the Rats mod's RatlanteanSpiritModel: records its draws and their colour (also across instances).
package com.github.alexthe666.rats.client.model.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;

public class RatlanteanSpiritModel<T extends Entity> extends EntityModel<T> {
    public static final List<Draw> ALL = new ArrayList<>();

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        super.m_7695_(pose, buffer, light, overlay, r, g, b, a);
        ALL.add(Draw.of(buffer, light, overlay, r, g, b, a));
    }
}
