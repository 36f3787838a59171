// Stands in for the host's net.minecraft.nbt.ListTag (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.nbt;

import java.util.ArrayList;

/** A list of tags (only compound entries are used here). */
public class ListTag extends ArrayList<Tag> implements Tag {
    /** getCompound: the compound at that index, or an empty one. */
    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : this) {
            copy.add(tag.m_6426_());
        }
        return copy;
    }
}
