// Stands in for the host's net.minecraft.world.level.block.state.properties.ChestType (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.block.state.properties;

public enum ChestType {
    SINGLE, LEFT, RIGHT
}
