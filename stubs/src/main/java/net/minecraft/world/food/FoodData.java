// Stand-in for Minecraft's FoodData: food level and saturation.
package net.minecraft.world.food;

/**
 * Without exhaustion or tick, food changes only through m_38707_ and m_38705_.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5;

    public boolean m_38721_() { return foodLevel < 20; }

    public void m_38707_(int nutrition, float saturationModifier) {
        foodLevel = Math.min(20, foodLevel + nutrition);
        saturation = Math.min(foodLevel, saturation + nutrition * saturationModifier * 2);
    }

    public int m_38702_() { return foodLevel; }
    public void m_38705_(int level) { foodLevel = level; }
    public float m_38722_() { return saturation; }
}
