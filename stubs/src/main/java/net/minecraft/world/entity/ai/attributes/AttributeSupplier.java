// Stands in for the host's net.minecraft.world.entity.ai.attributes.AttributeSupplier (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    public AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    public static Builder m_22244_() {
        return new Builder();
    }

    // A fresh, independent instance per attribute, as each living entity gets.
    public Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> out = new LinkedHashMap<>();
        this.baseValues.forEach((a, v) -> out.put(a, new AttributeInstance(a, v)));
        return out;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder m_22266_(Attribute attribute) {
            this.values.put(attribute, attribute.m_22082_());
            return this;
        }

        public Builder m_22268_(Attribute attribute, double value) {
            this.values.put(attribute, value);
            return this;
        }

        /**
         * The game's builder freezes here and throws UnsupportedOperationException on later
         * additions, but this one keeps accepting them.
         */
        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(this.values);
        }
    }
}
