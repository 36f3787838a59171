// Stands in for the host's net.minecraft.world.Difficulty (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    // getId
    public int m_19028_() { return ordinal(); }
}
