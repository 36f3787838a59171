// Stands in for the host's net.minecraft.world.effect.MobEffect (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.effect;

/**
 * No applyEffectTick here, so unlike the game no effect heals or poisons.
 */
public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    MobEffect named(String id) {
        this.descriptionId = id;
        return this;
    }

    public String m_19481_() {
        return this.descriptionId == null ? "effect.unregistered" : this.descriptionId;
    }

    @Override
    public String toString() {
        return this.m_19481_();
    }
}
