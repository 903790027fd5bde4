// Stand-in for Forge's CustomizeGuiOverlayEvent: the per-boss-bar event of the boss overlay.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.BossEvent;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class CustomizeGuiOverlayEvent extends Event {
    private final GuiGraphics graphics;

    /**
     * Forge's overlay events also take a window and a partial tick, with getters for both; this
     * stub keeps only the graphics.
     */
    protected CustomizeGuiOverlayEvent(GuiGraphics graphics) { this.graphics = graphics; }

    public GuiGraphics getGuiGraphics() { return graphics; }

    @Cancelable
    public static class BossEventProgress extends CustomizeGuiOverlayEvent {
        private final BossEvent bossEvent;
        private final int x, y;
        private int increment;

        public BossEventProgress(GuiGraphics graphics, BossEvent bossEvent, int x, int y, int increment) {
            super(graphics);
            this.bossEvent = bossEvent; this.x = x; this.y = y; this.increment = increment;
        }

        public BossEvent getBossEvent() { return bossEvent; }
        public int getX() { return x; }
        public int getY() { return y; }
        public int getIncrement() { return increment; }
        public void setIncrement(int increment) { this.increment = increment; }
    }
}
