// Stands in for the host's net.minecraft.world.effect.MobEffectCategory (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
