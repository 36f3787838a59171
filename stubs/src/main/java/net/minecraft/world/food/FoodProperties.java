// Stands in for the host's net.minecraft.world.food.FoodProperties (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Unlike the game's class, this stub keeps no always-eat or fast-food flags, and its effects come
 * back as supplier-and-chance records rather than the resolved effect-and-chance pairs the game
 * returns.
 */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean meat;
    private final List<Effect> effects;

    /** An effect given with a chance when the food is eaten; a fresh instance each time. */
    public record Effect(Supplier<MobEffectInstance> effect, float chance) {
    }

    private FoodProperties(Builder b) {
        this.nutrition = b.nutrition;
        this.saturationModifier = b.saturationModifier;
        this.meat = b.meat;
        this.effects = List.copyOf(b.effects);
    }

    /** getNutrition */
    public int m_38744_() {
        return nutrition;
    }

    /** getSaturationModifier */
    public float m_38745_() {
        return saturationModifier;
    }

    /** isMeat */
    public boolean m_38746_() {
        return meat;
    }

    /** getEffects */
    public List<Effect> m_38749_() {
        return effects;
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean meat;
        private final List<Effect> effects = new ArrayList<>();

        /** nutrition */
        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        /** saturationMod */
        public Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        /** meat */
        public Builder m_38757_() {
            this.meat = true;
            return this;
        }

        /** Forge's effect with a supplier. */
        public Builder effect(Supplier<MobEffectInstance> effect, float chance) {
            effects.add(new Effect(effect, chance));
            return this;
        }

        /** build */
        public FoodProperties m_38767_() {
            return new FoodProperties(this);
        }
    }
}
