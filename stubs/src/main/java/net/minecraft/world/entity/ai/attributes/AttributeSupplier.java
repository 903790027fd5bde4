// Stand-in for Minecraft's AttributeSupplier: the attributes (and base values) a type of entity has.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    final Map<Attribute, Double> values;

    AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }

    public static Builder m_22244_() { return new Builder(); }
    public boolean has(Attribute a) { return values.containsKey(a); }
    public Map<Attribute, Double> values() { return values; }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder() {}
        public Builder(AttributeSupplier from) { values.putAll(from.values); }

        public Builder m_22266_(Attribute a) { return m_22268_(a, a.m_22082_()); }
        /**
         * Still takes values after m_22265_ has built, where Minecraft's builder throws once
         * built.
         */
        public Builder m_22268_(Attribute a, double v) { values.put(a, v); return this; }
        public AttributeSupplier m_22265_() { return new AttributeSupplier(new LinkedHashMap<>(values)); }
    }
}
