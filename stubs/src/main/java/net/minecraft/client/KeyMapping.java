// Stand-in for Minecraft's KeyMapping: a named key with queued presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public final String name, category;
    public final InputConstants.Type type;
    public final int key;
    public int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name; this.type = type; this.key = key; this.category = category;
    }

    /**
     * Queues one click, which Minecraft does from key input instead.
     */
    public void press() { clicks++; }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
