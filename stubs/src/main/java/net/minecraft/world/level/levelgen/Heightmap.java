// Stands in for the host's net.minecraft.world.level.levelgen.Heightmap (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES
    }
}
