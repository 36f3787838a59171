// Stands in for the host's net.minecraft.world.entity.SpawnGroupData (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
