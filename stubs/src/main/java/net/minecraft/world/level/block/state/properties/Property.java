// Stands in for the host's net.minecraft.world.level.block.state.properties.Property (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) { this.name = name; }

    // getName
    public String m_61708_() { return name; }
    // getPossibleValues
    public abstract Collection<T> m_6908_();
    // getName(value)
    public abstract String m_6940_(T value);
    // getValue(name)
    public Optional<T> m_6215_(String valueName) {
        for (T v : m_6908_()) if (m_6940_(v).equals(valueName)) return Optional.of(v);
        return Optional.empty();
    }

    /**
     * Only the name; the host's toString also lists value class and values.
     */
    @Override public String toString() { return name; }
}
