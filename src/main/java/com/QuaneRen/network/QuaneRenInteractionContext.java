package com.QuaneRen.network;

import net.minecraft.core.BlockPos;

/**
 * Static holder for the block position the player is currently interacting with.
 */
public final class QuaneRenInteractionContext {

    /**
     * Shared across all callers; null before set and after clear.
     */
    private static BlockPos interactedPos;

    private QuaneRenInteractionContext() {
    }

    public static void set(BlockPos pos) {
        interactedPos = pos;
    }

    public static void clear() {
        interactedPos = null;
    }

    public static BlockPos get() {
        return interactedPos;
    }
}
