// Stands in for the host's net.minecraft.world.item.crafting.CustomRecipe (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A crafting recipe whose matching and result are all code (a "special" recipe). */
public abstract class CustomRecipe {
    /**
     * Implements no recipe interface here, unlike the game's, which is a CraftingRecipe.
     */
    private final ResourceLocation id;
    private final CraftingBookCategory category;

    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        this.id = id;
        this.category = category;
    }

    /** Whether the grid's contents make this recipe. */
    public abstract boolean matches(CraftingContainer container, Level level);

    /** The result for the grid's contents. */
    public abstract ItemStack assemble(CraftingContainer container, RegistryAccess registries);

    public abstract boolean canCraftInDimensions(int width, int height);

    public abstract RecipeSerializer<?> getSerializer();

    /** getId */
    public ResourceLocation m_6423_() {
        return id;
    }

    /** category */
    public CraftingBookCategory m_245232_() {
        return category;
    }
}
