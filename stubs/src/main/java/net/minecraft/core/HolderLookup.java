// Stands in for the host's net.minecraft.core.HolderLookup (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
}
