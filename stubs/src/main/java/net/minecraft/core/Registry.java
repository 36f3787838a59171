// Stands in for the host's net.minecraft.core.Registry (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.util.RandomSource;

// A registry is the sequence of its values; the map-backed store (ForgeRegistry) implements it.
public interface Registry<T> extends Iterable<T> {
    // getRandom
    default Optional<Holder.Reference<T>> m_213642_(RandomSource random) {
        List<T> all = new ArrayList<>();
        for (T value : this) all.add(value);
        return all.isEmpty() ? Optional.empty() : Optional.of(new Holder.Reference<>(all.get(random.m_188503_(all.size()))));
    }
}
