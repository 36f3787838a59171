// Stands in for the host's net.minecraft.core.particles.ParticleOptions (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.core.particles;

public interface ParticleOptions {
    // getType
    ParticleType<?> m_6012_();
}
