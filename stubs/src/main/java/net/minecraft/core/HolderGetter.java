// Stands in for the host's net.minecraft.core.HolderGetter (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.core;

// Lookups resolve through the registries themselves; a getter only names which registry it is for.
public interface HolderGetter<T> {
}
