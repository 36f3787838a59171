// Stands in for the host's net.minecraft.core.SectionPos (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.core;

public class SectionPos {
    // blockToSectionCoord
    public static int m_123171_(int blockCoord) { return blockCoord >> 4; }
}
