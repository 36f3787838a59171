// Stands in for the host's net.minecraft.core.registries.BuiltInRegistries (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's registries, each a view over the matching ForgeRegistries store. */
public class BuiltInRegistries {
    public static final Registry<Enchantment> f_256876_ = ForgeRegistries.ENCHANTMENTS::iterator; // ENCHANTMENT
}
