// Stands in for the host's net.minecraft.world.item.crafting.Ingredient (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Matches stacks of any of its items. */
public class Ingredient implements Predicate<ItemStack> {
    private final Item[] items;

    private Ingredient(Item[] items) {
        this.items = items;
    }

    /** of(ItemLike...) */
    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).toArray(Item[]::new));
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        // An empty stack never matches here, though the game's empty ingredient matches one.
        if (stack == null || stack.m_41619_()) {
            return false;
        }
        for (Item item : items) {
            if (stack.m_150930_(item)) {
                return true;
            }
        }
        return false;
    }
}
