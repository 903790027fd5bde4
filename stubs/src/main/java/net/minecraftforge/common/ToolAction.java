// Stand-in for Forge's ToolAction: one shared instance per name.
package net.minecraftforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ToolAction {
    private static final Map<String, ToolAction> ALL = new ConcurrentHashMap<>();
    public final String name;

    private ToolAction(String name) { this.name = name; }

    public static ToolAction get(String name) { return ALL.computeIfAbsent(name, ToolAction::new); }

    @Override public String toString() { return name; }
}
