// Stands in for the host's net.minecraft.world.damagesource.DamageType (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.damagesource;

/**
 * One field only; Minecraft's record also holds scaling, exhaustion and effects.
 */
public record DamageType(String msgId) {
}
