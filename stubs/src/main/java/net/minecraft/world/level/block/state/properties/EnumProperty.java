// Stands in for the host's net.minecraft.world.level.block.state.properties.EnumProperty (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final Class<T> type;

    protected EnumProperty(String name, Class<T> type) { super(name); this.type = type; }

    // create
    public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> type) { return new EnumProperty<>(name, type); }

    @Override public Collection<T> m_6908_() { return Arrays.asList(type.getEnumConstants()); }
    /**
     * Lowercased enum name here; the host uses the value's serialized name instead.
     */
    @Override public String m_6940_(T value) { return value.name().toLowerCase(Locale.ROOT); }
}
