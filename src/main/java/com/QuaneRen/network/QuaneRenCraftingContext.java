package com.QuaneRen.network;

import java.util.Map;

/**
 * Static holder for the virtual inventory and the per-slot network-sourced
 * counts of the crafting operation currently in progress.
 */
public final class QuaneRenCraftingContext {

    private static QuaneRenVirtualInventory virtualInventory;
    private static Map<Integer, Integer> networkSourcedCounts;

    private QuaneRenCraftingContext() {
    }

    /**
     * Holds both references as given, so recordNetworkSourced writes into the caller's map. Pair
     * each set with clear so a later operation does not see stale state.
     */
    public static void set(QuaneRenVirtualInventory inventory, Map<Integer, Integer> networkSourced) {
        virtualInventory = inventory;
        networkSourcedCounts = networkSourced;
    }

    public static void clear() {
        virtualInventory = null;
        networkSourcedCounts = null;
    }

    public static QuaneRenVirtualInventory getVirtualInventory() {
        return virtualInventory;
    }

    /** Records that {@code amount} items in {@code slotIndex} were taken from the network. */
    public static void recordNetworkSourced(int slotIndex, int amount) {
        // Outside a set/clear window, records are dropped.
        if (networkSourcedCounts != null) {
            networkSourcedCounts.merge(slotIndex, amount, Integer::sum);
        }
    }

    /** Consumes and returns the network-sourced count recorded for {@code slotIndex}. */
    public static int takeNetworkSourced(int slotIndex) {
        if (networkSourcedCounts == null) {
            return 0;
        }
        // Removing means a second take for the same slot returns 0 until it is recorded again.
        Integer value = networkSourcedCounts.remove(slotIndex);
        return value == null ? 0 : value;
    }
}
