package com.QuaneRen.network;

import com.QuaneRen.block.entity.PipeBlockEntity;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;

/**
 * Level-scoped view of the storage network. Two jobs:
 *
 * <ol>
 *   <li>Per-item source memory, so insertion prefers the container an item was
 *       most recently extracted from.</li>
 *   <li>An in-memory cache of the connector graphs ({@link QuaneRenNetwork}).
 *       The graphs are not persisted; they are re-scanned lazily on the next
 *       lookup.</li>
 * </ol>
 */
public final class QuaneRenNetworkManager {

    /**
     * Per-item cap: once a ninth distinct container is recorded, the oldest is dropped.
     */
    private static final int MAX_REMEMBERED_SOURCES = 8;

    /**
     * Weak keys, so a manager does not keep an unreferenced level alive.
     */
    private static final Map<ServerLevel, QuaneRenNetworkManager> MANAGERS = new WeakHashMap<>();
    /**
     * Shared across items and returned directly by recentSources; callers must not modify it.
     */
    private static final Deque<BlockPos> EMPTY_SOURCES = new ArrayDeque<>(0);

    private final Map<BlockPos, QuaneRenNetwork> networksByPipe = new HashMap<>();
    private final Map<Item, Deque<BlockPos>> recentSourcesByItem = new HashMap<>();

    private QuaneRenNetworkManager() {
    }

    public static QuaneRenNetworkManager get(ServerLevel level) {
        return MANAGERS.computeIfAbsent(level, l -> new QuaneRenNetworkManager());
    }

    /** Remembers that {@code item} was just extracted from the container at {@code containerPos}. */
    public void recordSource(Item item, BlockPos containerPos) {
        Deque<BlockPos> sources = recentSourcesByItem.computeIfAbsent(item, i -> new ArrayDeque<>());
        // Removing first moves a repeated container to the front instead of listing it twice: [A,
        // B] plus B gives [B, A].
        sources.remove(containerPos);
        // BlockPos may be mutable; storing an immutable copy keeps the entry from changing later.
        sources.addFirst(containerPos.immutable());
        if (sources.size() > MAX_REMEMBERED_SOURCES) {
            sources.removeLast();
        }
    }

    /** Containers {@code item} was recently extracted from, most recent first. Never null. */
    public Collection<BlockPos> recentSources(Item item) {
        return recentSourcesByItem.getOrDefault(item, EMPTY_SOURCES);
    }

    /**
     * Returns the connected graph containing {@code pipePos}, scanning on a cache
     * miss. Returns null if {@code pipePos} is not a connector block.
     */
    public QuaneRenNetwork getNetworkForPipe(ServerLevel level, BlockPos pipePos) {
        // A cached graph is returned without rechecking the block; entries stay until
        // rebuildAround or onPipeRemoved clears them.
        QuaneRenNetwork cached = networksByPipe.get(pipePos);
        if (cached != null) {
            return cached;
        }
        if (!isConnector(level, pipePos)) {
            return null;
        }
        return scanAndCache(level, pipePos);
    }

    /**
     * Rebuilds the graphs touching {@code changedPos} and its connector neighbors.
     */
    public void rebuildAround(ServerLevel level, BlockPos changedPos) {
        Set<BlockPos> seeds = new HashSet<>();
        if (isConnector(level, changedPos)) {
            seeds.add(changedPos);
        }
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = changedPos.relative(direction);
            if (isConnector(level, neighbor)) {
                seeds.add(neighbor);
            }
        }
        // Drops every pipe of each old graph, not just the seeds, so merged or split graphs leave
        // no members on the old instance.
        invalidate(seeds);
        for (BlockPos seed : seeds) {
            // A seed may already be covered by a scan from an earlier seed in this loop; two
            // neighbors on one line of pipe cause a single scan.
            if (!networksByPipe.containsKey(seed)) {
                scanAndCache(level, seed);
            }
        }
    }

    /**
     * Handles removal of the connector block at {@code removedPos}: drops the
     * graph it belonged to and rebuilds around each connector neighbor.
     */
    public void onPipeRemoved(ServerLevel level, BlockPos removedPos) {
        // The removal may split the graph, so every former member loses its cached entry before
        // rescanning.
        QuaneRenNetwork old = networksByPipe.remove(removedPos);
        if (old != null) {
            for (BlockPos pos : old.pipes()) {
                networksByPipe.remove(pos);
            }
        }
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = removedPos.relative(direction);
            if (isConnector(level, neighbor)) {
                rebuildAround(level, neighbor);
            }
        }
    }

    private void invalidate(Set<BlockPos> seeds) {
        Set<BlockPos> toClear = new HashSet<>();
        for (BlockPos seed : seeds) {
            QuaneRenNetwork existing = networksByPipe.get(seed);
            if (existing != null) {
                toClear.addAll(existing.pipes());
            }
        }
        for (BlockPos pos : toClear) {
            networksByPipe.remove(pos);
        }
    }

    private QuaneRenNetwork scanAndCache(ServerLevel level, BlockPos start) {
        Set<BlockPos> pipes = new HashSet<>();
        Set<BlockPos> endpoints = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        pipes.add(start);
        queue.add(start);
        // A hopper is an endpoint as well, also when the scan starts from it.
        if (level.getBlockEntity(start) instanceof HopperBlockEntity) {
            endpoints.add(start);
        }

        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();
            for (Direction direction : Direction.values()) {
                BlockPos neighbor = current.relative(direction);
                // The pipe set doubles as the visited set; endpoints are not in it and may be
                // checked again, but the endpoint set removes duplicates.
                if (pipes.contains(neighbor)) {
                    continue;
                }
                BlockEntity blockEntity = level.getBlockEntity(neighbor);
                if (blockEntity instanceof PipeBlockEntity) {
                    pipes.add(neighbor);
                    queue.add(neighbor);
                } else if (blockEntity instanceof HopperBlockEntity) {
                    pipes.add(neighbor);
                    queue.add(neighbor);
                    endpoints.add(neighbor);
                } else if (blockEntity instanceof Container) {
                    endpoints.add(neighbor);
                }
            }
        }

        // Every member maps to this one immutable instance, so invalidating through any member
        // clears the whole graph.
        QuaneRenNetwork network = new QuaneRenNetwork(Set.copyOf(pipes), Set.copyOf(endpoints));
        for (BlockPos pos : pipes) {
            networksByPipe.put(pos, network);
        }
        return network;
    }

    private boolean isConnector(ServerLevel level, BlockPos pos) {
        BlockEntity entity = level.getBlockEntity(pos);
        return entity instanceof PipeBlockEntity || entity instanceof HopperBlockEntity;
    }
}
