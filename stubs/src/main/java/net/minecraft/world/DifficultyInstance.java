// Stands in for the host's net.minecraft.world.DifficultyInstance (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world;

// The local difficulty: the base difficulty's value (easy 0.75, normal 1.5, hard 2.25), no time factors.
public class DifficultyInstance {
    private final Difficulty base;
    private final float effective;

    public DifficultyInstance(Difficulty base) {
        this.base = base;
        this.effective = base == Difficulty.PEACEFUL ? 0.0F : 0.75F * base.m_19028_();
    }

    // getEffectiveDifficulty
    public float m_19056_() { return effective; }
    // getSpecialMultiplier
    public float m_19057_() {
        return effective < 2.0F ? 0.0F : effective > 4.0F ? 1.0F : (effective - 2.0F) / 2.0F;
    }
}
