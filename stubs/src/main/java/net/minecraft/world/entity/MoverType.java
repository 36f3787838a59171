// Stands in for the host's net.minecraft.world.entity.MoverType (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity;

public enum MoverType {
    SELF,
    PLAYER,
    PISTON,
    SHULKER_BOX,
    SHULKER
}
