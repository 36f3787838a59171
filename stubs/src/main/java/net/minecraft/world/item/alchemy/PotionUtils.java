// Stands in for the host's net.minecraft.world.item.alchemy.PotionUtils (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    /** setPotion: stores the potion id under "Potion" and returns the same stack. */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        // Always written here; the game removes the tag for the empty potion.
        stack.m_41784_().m_128359_("Potion", "minecraft:" + potion.getName());
        return stack;
    }
}
