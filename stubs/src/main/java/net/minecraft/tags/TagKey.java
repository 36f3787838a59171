// Stands in for the host's net.minecraft.tags.TagKey (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.tags;

import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

// A tag is its id plus a plain membership test filled by the holder (BlockTags, ItemTags, ...).
public final class TagKey<T> {
    private final ResourceLocation location;
    private final Predicate<Object> members;

    public TagKey(ResourceLocation location, Predicate<Object> members) {
        this.location = location;
        this.members = members;
    }

    public ResourceLocation location() { return location; }

    public boolean contains(Object value) { return value != null && members.test(value); }

    @Override public String toString() { return "TagKey[" + location + "]"; }
}
