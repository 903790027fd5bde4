// Stand-in for Minecraft's RenderType: a named type with its texture (null when it has none).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110431_(ResourceLocation tex) { return new RenderType("armor_cutout_no_cull", tex); }
    public static RenderType m_110458_(ResourceLocation tex) { return new RenderType("entity_cutout_no_cull", tex); }
    public static RenderType m_110484_() { return new RenderType("armor_entity_glint", null); }
    public static RenderType m_110488_(ResourceLocation tex) { return new RenderType("eyes", tex); }
    public static RenderType m_234338_(ResourceLocation tex) { return new RenderType("entity_translucent_emissive", tex); }
}
