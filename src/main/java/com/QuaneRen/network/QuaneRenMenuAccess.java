package com.QuaneRen.network;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * Server-side accessor for menus bound to a QuaneRen network: the network
 * endpoints and the level the menu was bound to.
 */
public interface QuaneRenMenuAccess {

    /** Endpoints reachable from the carrier. */
    Set<BlockPos> quaneren$getEndpoints();

    /** Level the menu was bound to; null when unbound. */
    ServerLevel quaneren$getLevel();

    /** Per-slot counts of items that were taken from the network. */
    Map<Integer, Integer> quaneren$getNetworkSourcedCounts();

    /** Binds the menu to a server level + carrier. */
    void quaneren$bind(ServerLevel level, BlockPos carrierPos);
}
