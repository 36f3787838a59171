// Stands in for the host's net.minecraft.world.inventory.CraftingContainer (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

/** A crafting grid: width x height slots, row by row. */
public interface CraftingContainer {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /** getWidth */
    int m_39347_();

    /** getHeight */
    int m_39346_();
}
