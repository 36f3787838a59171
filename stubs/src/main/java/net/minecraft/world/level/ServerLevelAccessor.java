// Stands in for the host's net.minecraft.world.level.ServerLevelAccessor (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    // getLevel
    ServerLevel m_6018_();
}
