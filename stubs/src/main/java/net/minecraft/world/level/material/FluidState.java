// Stands in for the host's net.minecraft.world.level.material.FluidState (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) { this.fluid = fluid; }

    public Fluid m_76152_() { return fluid; }
    public boolean m_76178_() { return fluid == Fluids.f_76191_; }
    // is(TagKey)
    public boolean m_205070_(TagKey<Fluid> tag) { return tag.contains(fluid); }
}
