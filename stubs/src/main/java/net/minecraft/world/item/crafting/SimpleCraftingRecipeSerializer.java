// Stands in for the host's net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

/** For special recipes whose file holds only a type and a category. */
public class SimpleCraftingRecipeSerializer<T extends CustomRecipe> implements RecipeSerializer<T> {
    private final Factory<T> constructor;

    public SimpleCraftingRecipeSerializer(Factory<T> constructor) {
        this.constructor = constructor;
    }

    @Override
    public T m_6729_(ResourceLocation id, JsonObject json) {
        String category = json.has("category") ? json.get("category").getAsString() : "misc";
        return constructor.m_247300_(id, CraftingBookCategory.byName(category));
    }

    @FunctionalInterface
    public interface Factory<T extends CustomRecipe> {
        /** create */
        T m_247300_(ResourceLocation id, CraftingBookCategory category);
    }
}
