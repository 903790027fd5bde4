// Stand-in for Minecraft's StateHolder: an owner plus property values; setValue gives a new state.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O owner;
    protected final Map<Property<?>, Comparable<?>> values;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Map.copyOf(values);
    }

    protected abstract S copy(Map<Property<?>, Comparable<?>> values);

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " in " + this);
        Map<Property<?>, Comparable<?>> m = new HashMap<>(values);
        m.put(property, value);
        // Makes a new object on each call, so compare states with equals; Minecraft returns shared
        // cached states.
        return copy(m);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("No property " + property + " in " + this);
        return property.type.cast(v);
    }

    @Override public boolean equals(Object o) {
        return o instanceof StateHolder<?, ?> s && s.owner == owner && s.values.equals(values);
    }

    @Override public int hashCode() { return System.identityHashCode(owner) * 31 + values.hashCode(); }

    @Override public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}
