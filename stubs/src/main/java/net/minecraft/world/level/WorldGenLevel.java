// Stands in for the host's net.minecraft.world.level.WorldGenLevel (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
}
