// Stand-in for Minecraft's Tiers: attack damage bonus per tool tier.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    IRON(2), NETHERITE(4);

    private final float damage;

    Tiers(float damage) { this.damage = damage; }

    @Override public float m_6631_() { return damage; }
}
