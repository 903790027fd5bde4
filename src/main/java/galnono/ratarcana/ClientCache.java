package galnono.ratarcana;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.ItemStack;

/** Client-side cache of rat state received from the server, keyed by entity id. */
public final class ClientCache {
    public record Entry(ItemStack chest, int faction) {}

    /**
     * Concurrent map. get returns null for a rat no sync packet has reached, and clear drops every
     * entry.
     */
    private static final ConcurrentHashMap<Integer, Entry> MAP = new ConcurrentHashMap<>();

    public static void put(int id, ItemStack chest, int faction) { MAP.put(id, new Entry(chest, faction)); }
    public static Entry get(int id) { return MAP.get(id); }
    public static void clear() { MAP.clear(); }

    private ClientCache() {}
}
