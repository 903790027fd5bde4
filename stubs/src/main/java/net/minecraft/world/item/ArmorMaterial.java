// Stand-in for Minecraft's ArmorMaterial.
package net.minecraft.world.item;

public interface ArmorMaterial {
    String m_6082_();
    int m_7366_(ArmorItem.Type type);
    float m_6651_();
    float m_6649_();
}
