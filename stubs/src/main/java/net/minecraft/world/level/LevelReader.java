// Stands in for the host's net.minecraft.world.level.LevelReader (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.dimension.DimensionType;

public interface LevelReader extends BlockGetter {
    // getMaxLocalRawBrightness: the light kept for the position
    int m_45524_(BlockPos pos, int skyDarken);
    // canSeeSky
    boolean m_45527_(BlockPos pos);
    // isEmptyBlock
    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    // getMinBuildHeight / getMaxBuildHeight
    int m_141937_();
    int m_151558_();
    // isOutsideBuildHeight
    default boolean m_151570_(BlockPos pos) { return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_(); }
    // hasChunk: every chunk of the stand-in's levels is loaded
    default boolean m_7232_(int chunkX, int chunkZ) { return true; }
    // getSeaLevel
    int m_5736_();
    // dimensionType
    DimensionType m_6042_();
}
