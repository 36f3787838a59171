// Stands in for the host's net.minecraft.nbt.Tag (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.nbt;

/** A value that can be stored in a CompoundTag or ListTag and copied deeply. */
public interface Tag {
    /** copy */
    Tag m_6426_();
}
