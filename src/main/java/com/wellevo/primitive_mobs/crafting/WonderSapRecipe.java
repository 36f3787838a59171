/*
 * Crafting recipe that turns wonder sap plus a log into the log block stored in the sap. matches
 * just runs assemble and tests for a non-empty result, so every grid rule lives in assemble. That
 * rule is one sap, one item from the logs tag, no other stacks, and a sap that carries a stored
 * log state. The result is one item of that stored block, not the log placed in the grid.
 */
package com.wellevo.primitive_mobs.crafting;

import com.wellevo.primitive_mobs.core.ModItems;
import com.wellevo.primitive_mobs.core.ModRecipes;
import com.wellevo.primitive_mobs.item.WonderSapItem;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shapeless: wonder sap plus any log yields the log stored in the sap.
 */
public class WonderSapRecipe extends CustomRecipe {

    public WonderSapRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    @Override
    public boolean matches(CraftingContainer container, Level level) {
        // Matching and assembling cannot disagree, because matches is assemble plus an emptiness
        // check.
        return !assemble(container, level.registryAccess()).isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingContainer container, RegistryAccess registries) {
        ItemStack sap = ItemStack.EMPTY;
        ItemStack log = ItemStack.EMPTY;

        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);

            if (stack.isEmpty()) {
                continue;
            }

            // Only the first sap and the first log are taken; a second log or any other item falls
            // to the else branch, e.g. sap plus oak log plus birch log gives EMPTY.
            if (stack.is(ModItems.WONDER_SAP.get()) && sap.isEmpty()) {
                sap = stack;
            } else if (stack.is(ItemTags.LOGS) && log.isEmpty()) {
                log = stack;
            } else {
                return ItemStack.EMPTY;
            }
        }

        // Sap alone or a log alone yields nothing.
        if (sap.isEmpty() || log.isEmpty()) {
            return ItemStack.EMPTY;
        }

        BlockState stored = WonderSapItem.getLog(sap);

        // A sap with no stored log gives null here, and the recipe then does not match.
        if (stored == null) {
            return ItemStack.EMPTY;
        }

        // One item of the stored block comes out, whatever log was in the grid.
        return new ItemStack(stored.getBlock());
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // The sap and the log need at least two slots.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.WONDER_SAP_CONVERT.get();
    }
}
