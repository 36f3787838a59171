// Stands in for the host's net.minecraft.world.food.FoodData (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.food;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A player's hunger: food level (0-20) and saturation (at most the food level). */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    /** eat(nutrition, saturationModifier) */
    public void m_38707_(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    /** eat an item's food */
    public void m_38712_(Item item, ItemStack stack) {
        FoodProperties food = item.m_41473_();
        if (food != null) {
            m_38707_(food.m_38744_(), food.m_38745_());
        }
    }

    /** getFoodLevel */
    public int m_38702_() {
        return foodLevel;
    }

    /** setFoodLevel */
    public void m_38705_(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    /** getSaturationLevel */
    public float m_38722_() {
        return saturationLevel;
    }
}
