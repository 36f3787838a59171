// Stands in for the host's net.minecraft.network.syncher.EntityDataSerializer (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.network.syncher;

/**
 * Unlike the game's serializers, this has no write, read or copy.
 */
public interface EntityDataSerializer<T> {
    // Accessor for the value type the serializer carries: the stand-in stores values as they are.
    default EntityDataAccessor<T> m_135021_(int id) {
        return new EntityDataAccessor<>(id, this);
    }
}
