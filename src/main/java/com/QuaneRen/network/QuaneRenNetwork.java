package com.QuaneRen.network;

import java.util.Set;

import net.minecraft.core.BlockPos;

/**
 * A scanned connector graph: the connected pipe blocks (including any hoppers
 * wired into it) and the container endpoints adjacent to them.
 */
public record QuaneRenNetwork(Set<BlockPos> pipes, Set<BlockPos> endpoints) {
}
