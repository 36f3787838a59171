// Stands in for the host's net.minecraft.tags.FluidTags (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class FluidTags {
    /**
     * Unlike the game, flowing water is left out.
     */
    public static final TagKey<Fluid> f_13131_ = new TagKey<>(new ResourceLocation("minecraft", "water"), o -> o == Fluids.f_76193_);
    public static final TagKey<Fluid> f_13132_ = new TagKey<>(new ResourceLocation("minecraft", "lava"), o -> o == Fluids.f_76195_);
}
