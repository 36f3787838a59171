// Stands in for the host's net.minecraft.world.entity.MobCategory (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity;

/**
 * Minecraft also has AXOLOTLS and UNDERGROUND_WATER_CREATURE.
 */
public enum MobCategory {
    MONSTER,
    CREATURE,
    AMBIENT,
    WATER_CREATURE,
    WATER_AMBIENT,
    MISC
}
