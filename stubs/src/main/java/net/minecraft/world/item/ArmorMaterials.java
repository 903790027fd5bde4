// Stand-in for Minecraft's ArmorMaterials: a few vanilla materials.
package net.minecraft.world.item;

/**
 * Only three of Minecraft's materials; chainmail, gold, diamond and turtle are absent here.
 */
public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", new int[]{1, 3, 2, 1}, 0), IRON("iron", new int[]{2, 6, 5, 2}, 0), NETHERITE("netherite", new int[]{3, 8, 6, 3}, 3);

    private final String name;
    private final int[] defense;
    private final float toughness;

    ArmorMaterials(String name, int[] defense, float toughness) { this.name = name; this.defense = defense; this.toughness = toughness; }

    @Override public String m_6082_() { return name; }
    @Override public int m_7366_(ArmorItem.Type t) { return defense[t.ordinal()]; }
    @Override public float m_6651_() { return toughness; }
    @Override public float m_6649_() { return this == NETHERITE ? 0.1f : 0; }
}
