// Stands in for the host's net.minecraft.core.particles.BlockParticleOption (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) { this.type = type; this.state = state; }

    @Override public ParticleType<BlockParticleOption> m_6012_() { return type; }

}
