// Stands in for the host's net.minecraft.world.inventory.TransientCraftingContainer (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.inventory;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

/** A crafting grid held in memory; empty slots hold ItemStack.EMPTY. */
public class TransientCraftingContainer implements CraftingContainer {
    private final int width;
    private final int height;
    private final ItemStack[] items;

    public TransientCraftingContainer(int width, int height) {
        this.width = width;
        this.height = height;
        this.items = new ItemStack[width * height];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        // Out-of-range slots give EMPTY here, while the game's list lookup throws.
        return slot >= 0 && slot < items.length ? items[slot] : ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    @Override
    public int m_39347_() {
        return width;
    }

    @Override
    public int m_39346_() {
        return height;
    }
}
