/*
 * Crafting recipe that flips the disabled flag on a single camouflage armor piece. matches and
 * assemble both call findArmor, which scans every slot and accepts only a grid holding that one
 * piece and nothing else. assemble then copies the piece and writes the opposite of its current
 * flag.
 */
package com.wellevo.primitive_mobs.crafting;

import com.wellevo.primitive_mobs.core.ModRecipes;
import com.wellevo.primitive_mobs.item.CamouflageArmorItem;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Shapeless toggle: one camouflage armor piece alone in the grid, anywhere, is returned as a
 * copy with its disabled flag flipped.
 */
public class CamouflageToggleRecipe extends CustomRecipe {

    public CamouflageToggleRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    @Override
    public boolean matches(CraftingContainer container, Level level) {
        // Any grid holding exactly one camouflage piece, in any slot, matches.
        return findArmor(container) != null;
    }

    @Override
    public ItemStack assemble(CraftingContainer container, RegistryAccess registries) {
        ItemStack armor = findArmor(container);

        if (armor == null) {
            return ItemStack.EMPTY;
        }

        // The grid stack is copied so the input is not changed; the flag is read from the
        // original, e.g. a disabled piece comes out enabled.
        ItemStack result = armor.copy();
        CamouflageArmorItem.setDisabled(result, !CamouflageArmorItem.isDisabled(armor));
        return result;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Any grid of at least one slot can hold the single piece.
        return width * height >= 1;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.CAMOUFLAGE_TOGGLE.get();
    }

    /**
     * Returns the lone armor piece if the grid holds exactly one and nothing else, else null.
     */
    private static ItemStack findArmor(CraftingContainer container) {
        ItemStack found = null;

        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);

            if (stack.isEmpty()) {
                continue;
            }

            // A second piece or any other item ends the scan with null, e.g. a helmet plus boots,
            // or a helmet plus dirt.
            if (found != null || !(stack.getItem() instanceof CamouflageArmorItem)) {
                return null;
            }

            found = stack;
        }

        // An all-empty grid leaves found null, so it does not match.
        return found;
    }
}
