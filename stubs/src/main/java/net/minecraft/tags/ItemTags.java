// Stands in for the host's net.minecraft.tags.ItemTags (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public class ItemTags {
    // The items of the blocks tagged as logs.
    public static final TagKey<Item> LOGS = new TagKey<>(new ResourceLocation("minecraft", "logs"),
            o -> o instanceof BlockItem item && BlockTags.f_13106_.contains(item.m_40614_()));
}
