// Stand-in for Minecraft's InventoryScreen: the entity preview is recorded on the GuiGraphics.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public final class InventoryScreen {
    public static void m_274545_(GuiGraphics g, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        g.entities.add(new GuiGraphics.Preview(entity, x, y, scale));
    }

    private InventoryScreen() {}
}
