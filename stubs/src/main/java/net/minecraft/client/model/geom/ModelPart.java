// Stand-in for Minecraft's ModelPart: rotation and visibility; records its draws while visible.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.Model;

public class ModelPart {
    public float f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    public final List<Model.Draw> draws = new ArrayList<>();

    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        // Recorded even with no cubes or children, whereas Minecraft skips such parts.
        if (f_104207_) draws.add(Model.Draw.of(buffer, light, overlay, r, g, b, a));
    }
}
