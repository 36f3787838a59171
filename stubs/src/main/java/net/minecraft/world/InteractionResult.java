// Stands in for the host's net.minecraft.world.InteractionResult (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world;

/**
 * Lacks the game's CONSUME_PARTIAL.
 */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;

    /** consumesAction: true for the results that end the interaction having done something. */
    public boolean m_19077_() {
        return this == SUCCESS || this == CONSUME;
    }

    /** sidedSuccess: SUCCESS on the client (hand swing), CONSUME on the server. */
    public static InteractionResult m_19078_(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }
}
