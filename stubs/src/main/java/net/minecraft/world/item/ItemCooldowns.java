// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns counted in player ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> ends = new HashMap<>();
    private int tick;

    public boolean m_41519_(Item item) { return ends.getOrDefault(item, 0) > tick; }
    public void m_41524_(Item item, int ticks) { ends.put(item, tick + ticks); }
    public void tick() { tick++; ends.values().removeIf(e -> e <= tick); }
}
