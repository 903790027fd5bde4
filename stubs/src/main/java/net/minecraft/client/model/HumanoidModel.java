// Stand-in for Minecraft's HumanoidModel: only the body part is used.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102810_ = new ModelPart();

    public HumanoidModel(ModelPart root) {}
}
