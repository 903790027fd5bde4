// Stand-in for the Rats mod's AbstractRatModel: a recording rat model.
package com.github.alexthe666.rats.client.model.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;

public abstract class AbstractRatModel<T extends Entity> extends EntityModel<T> {
    public void translateToBody(PoseStack pose) { pose.m_252880_(0.0F, 1.2F, 0.0F); }
}
