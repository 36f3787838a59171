// Stands in for the host's net.minecraft.resources.ResourceKey (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.resources;

import java.util.Objects;

/** A typed name: the registry it belongs to and the location inside it. */
public class ResourceKey<T> {
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    /** The key of a registry itself (its parent is minecraft:root). */
    public static <T> ResourceKey<T> m_135788_(ResourceLocation registryName) {
        // The game interns keys. Here each call gives a new but equal object.
        return new ResourceKey<>(new ResourceLocation("minecraft", "root"), registryName);
    }

    public ResourceLocation location() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey<?> other && registryName.equals(other.registryName) && location.equals(other.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(registryName, location);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
