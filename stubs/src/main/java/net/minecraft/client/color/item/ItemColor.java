// Stands in for the host's net.minecraft.client.color.item.ItemColor (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
