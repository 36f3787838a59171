// Stands in for the host's net.minecraft.world.item.DyeableLeatherItem (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/** Colour kept in the stack's tag under display.color; leather brown when none is set. */
public interface DyeableLeatherItem {
    int DEFAULT_LEATHER_COLOR = 10511680;

    /** getColor */
    default int m_41121_(ItemStack stack) {
        CompoundTag display = stack.m_41737_("display");
        return display != null && display.m_128441_("color") ? display.m_128451_("color") : DEFAULT_LEATHER_COLOR;
    }

    /** setColor */
    default void m_41115_(ItemStack stack, int color) {
        stack.m_41698_("display").m_128405_("color", color);
    }
}
