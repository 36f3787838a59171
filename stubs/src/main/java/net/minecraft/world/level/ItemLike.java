// Stands in for the host's net.minecraft.world.level.ItemLike (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level;

public interface ItemLike {
    // asItem
    net.minecraft.world.item.Item m_5456_();
}
