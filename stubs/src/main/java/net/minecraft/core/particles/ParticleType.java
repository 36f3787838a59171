// Stands in for the host's net.minecraft.core.particles.ParticleType (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    public ParticleType(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }

}
