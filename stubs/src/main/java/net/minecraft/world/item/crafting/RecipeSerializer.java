// Stands in for the host's net.minecraft.world.item.crafting.RecipeSerializer (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T> {
    /** fromJson: the recipe a data file describes. */
    T m_6729_(ResourceLocation id, JsonObject json);
}
