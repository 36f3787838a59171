// Stands in for the host's net.minecraft.world.entity.Pose (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity;

/**
 * Minecraft's Pose has further values after DYING, such as SITTING.
 */
public enum Pose {
    STANDING,
    FALL_FLYING,
    SLEEPING,
    SWIMMING,
    SPIN_ATTACK,
    CROUCHING,
    LONG_JUMPING,
    DYING
}
