// Stands in for the host's net.minecraft.world.level.material.Fluid (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.material;

public class Fluid {
    private final String name;
    private final FluidState defaultState;

    public Fluid(String name) { this.name = name; this.defaultState = new FluidState(this); }

    // defaultFluidState
    public FluidState m_76145_() { return defaultState; }

    @Override public String toString() { return name; }
}
