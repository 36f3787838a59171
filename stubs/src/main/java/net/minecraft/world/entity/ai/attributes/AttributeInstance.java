// Stands in for the host's net.minecraft.world.entity.ai.attributes.AttributeInstance (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double m_22115_() {
        return this.baseValue;
    }

    public void m_22100_(double value) {
        this.baseValue = value;
    }

    /**
     * There are no modifiers here, while the game's value adds them before clamping.
     */
    public double m_22135_() {
        return this.attribute.m_6740_(this.baseValue);
    }
}
