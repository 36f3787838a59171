// Stands in for the host's net.minecraft.world.level.pathfinder.BlockPathTypes (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    WATER, LAVA, DANGER_FIRE, DAMAGE_FIRE
}
