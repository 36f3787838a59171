// Stands in for the host's net.minecraft.world.InteractionHand (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
