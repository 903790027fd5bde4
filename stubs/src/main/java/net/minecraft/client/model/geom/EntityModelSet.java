// Stand-in for Minecraft's EntityModelSet: bakes an empty part for any layer.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public ModelPart m_171103_(ModelLayerLocation layer) { return new ModelPart(); }
}
