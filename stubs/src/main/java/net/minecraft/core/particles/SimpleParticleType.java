// Stands in for the host's net.minecraft.core.particles.SimpleParticleType (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.core.particles;

// A particle without options is its own options.
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter); }

    @Override public SimpleParticleType m_6012_() { return this; }
}
