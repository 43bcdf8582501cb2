package com.QuaneRen.network;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;

/**
 * Live, on-demand view over a QuaneRen network's endpoint containers. Nothing
 * holds a persistent aggregate; every operation rescans the endpoints.
 *
 * <h3>Resolution</h3>
 * Endpoint positions are resolved to {@link Container}s at scan time: a single
 * chest resolves to itself, and one half of a double chest resolves to the
 * merged two-chest {@link Container} so it is treated as one inventory.
 */
public final class QuaneRenVirtualInventory {

    private final ServerLevel level;
    private final Set<BlockPos> endpoints;

    /**
     * The endpoint set is kept by reference and resolved again on every operation.
     */
    public QuaneRenVirtualInventory(ServerLevel level, Set<BlockPos> endpoints) {
        this.level = level;
        this.endpoints = endpoints;
    }

    /** A resolved endpoint: the anchor position, the view's source positions, and its container. */
    private record Endpoint(BlockPos pos, Set<BlockPos> positions, Container container) {
    }

    /** Visits every non-empty stack in the network. Used to build the client snapshot. */
    public void forEachStack(Consumer<ItemStack> consumer) {
        for (Endpoint endpoint : liveEndpoints()) {
            Container container = endpoint.container();
            for (int i = 0; i < container.getContainerSize(); i++) {
                ItemStack stack = container.getItem(i);
                if (!stack.isEmpty()) {
                    consumer.accept(stack);
                }
            }
        }
    }

    /**
     * Extracts up to {@code amount} of {@code item}, scanning endpoints in
     * ascending position order, and adds whatever is found to the stack in
     * {@code slot}. Returns the count moved.
     */
    public int extractInto(Slot slot, Item item, int amount) {
        int remaining = amount;
        // What the slot holds, else the first stack taken: only stacks with its components are taken.
        ItemStack kind = slot.getItem();
        for (Endpoint endpoint : liveEndpoints()) {
            // Stops visiting containers once the request is filled; amount 0 or below moves
            // nothing.
            if (remaining <= 0) {
                break;
            }
            Container container = endpoint.container();
            for (int i = 0; i < container.getContainerSize() && remaining > 0; i++) {
                ItemStack stack = container.getItem(i);
                if (!stack.isEmpty() && stack.is(item) && (kind.isEmpty() || ItemStack.isSameItemSameComponents(stack, kind))) {
                    int take = Math.min(remaining, stack.getCount());
                    ItemStack removed = container.removeItem(i, take);
                    kind = kind.isEmpty() ? removed : kind;
                    remaining -= take;
                    // Runs once per matching slot; recordSource moves the container to the front
                    // without duplicating it.
                    recordSource(item, endpoint);
                }
            }
        }
        int extracted = amount - remaining;
        if (extracted > 0) {
            ItemStack current = slot.getItem();
            // Example: the slot holds 3, 5 are extracted, and the slot is set to 8.
            ItemStack result = current.isEmpty()
                    ? kind.copyWithCount(extracted)
                    : current.copyWithCount(current.getCount() + extracted);
            slot.set(result);
        }
        return extracted;
    }

    /**
     * Extracts up to {@code amount} items matching {@code template} (same item
     * and components) from the network. Returns the extracted stacks merged into
     * one — possibly empty.
     */
    public ItemStack extract(ItemStack template, int amount) {
        // With amount 0 or below, EMPTY is returned and no container is touched.
        ItemStack result = ItemStack.EMPTY;
        int remaining = amount;
        for (Endpoint endpoint : liveEndpoints()) {
            Container container = endpoint.container();
            for (int i = 0; i < container.getContainerSize() && remaining > 0; i++) {
                ItemStack stack = container.getItem(i);
                if (stack.isEmpty() || !ItemStack.isSameItemSameComponents(stack, template)) {
                    continue;
                }
                ItemStack removed = container.removeItem(i, Math.min(remaining, stack.getCount()));
                if (result.isEmpty()) {
                    // The first removed stack becomes the result and keeps its components; later
                    // ones only add count, since all match the template.
                    result = removed;
                } else {
                    result.grow(removed.getCount());
                }
                // Subtracts the count actually removed, not the count requested.
                remaining -= removed.getCount();
                recordSource(template.getItem(), endpoint);
            }
        }
        return result;
    }

    /**
     * Inserts up to {@code count} items of {@code stack}'s kind into the network,
     * preferring containers this item was recently extracted from, then
     * containers already holding the same item, then the rest in position order.
     * Within each container, matching stacks are topped up before free slots are
     * filled. Returns the count that fit.
     */
    public int insert(ItemStack stack, int count) {
        int remaining = count;
        for (Endpoint endpoint : insertionOrder(stack)) {
            if (remaining <= 0) {
                break;
            }
            Container container = endpoint.container();
            // Counts against the lower of the container's limit and the item's own stack size.
            int maxStackSize = container.getMaxStackSize(stack);

            // Top up partial stacks of the same item — consolidate before using free slots.
            for (int i = 0; i < container.getContainerSize() && remaining > 0; i++) {
                ItemStack existing = container.getItem(i);
                if (existing.isEmpty() || !ItemStack.isSameItemSameComponents(existing, stack)) {
                    continue;
                }
                // Example: limit 64, existing 60, remaining 10 gives add 4, leaving 6.
                int add = Math.min(maxStackSize - existing.getCount(), remaining);
                if (add > 0) {
                    existing.grow(add);
                    // The stack was grown in place rather than set, so the container is marked
                    // changed by hand.
                    container.setChanged();
                    remaining -= add;
                }
            }
            // Fill free slots.
            for (int i = 0; i < container.getContainerSize() && remaining > 0; i++) {
                if (container.getItem(i).isEmpty()) {
                    // Example: 100 remaining with limit 64 fills one slot with 64, then another
                    // with 36.
                    ItemStack candidate = stack.copyWithCount(Math.min(maxStackSize, remaining));
                    // Only free slots are checked with canPlaceItem; the top-up loop above does
                    // not call it.
                    if (container.canPlaceItem(i, candidate)) {
                        container.setItem(i, candidate);
                        remaining -= candidate.getCount();
                    }
                }
            }
        }
        return count - remaining;
    }

    /**
     * Endpoints ordered for insertion of {@code stack}: source memory first,
     * then endpoints already holding a matching stack, then the rest by position.
     */
    private List<Endpoint> insertionOrder(ItemStack stack) {
        List<Endpoint> all = liveEndpoints();
        List<Endpoint> ordered = new ArrayList<>(all.size());
        Set<BlockPos> added = new HashSet<>();
        // Walks sources most recent first; the added set keyed by anchor position keeps a double
        // chest from being queued twice.
        for (BlockPos source : QuaneRenNetworkManager.get(level).recentSources(stack.getItem())) {
            for (Endpoint endpoint : all) {
                // positions spans both halves of a double chest, so a source on either half
                // matches.
                if (endpoint.positions().contains(source) && added.add(endpoint.pos())) {
                    ordered.add(endpoint);
                }
            }
        }
        for (Endpoint endpoint : all) {
            // Second tier: endpoints holding a stack with the same item and components.
            if (!added.contains(endpoint.pos()) && containsItem(endpoint.container(), stack)) {
                added.add(endpoint.pos());
                ordered.add(endpoint);
            }
        }
        // Everything else, in position order.
        for (Endpoint endpoint : all) {
            if (added.add(endpoint.pos())) {
                ordered.add(endpoint);
            }
        }
        return ordered;
    }

    private static boolean containsItem(Container container, ItemStack stack) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            if (ItemStack.isSameItemSameComponents(container.getItem(i), stack)) {
                return true;
            }
        }
        return false;
    }

    private void recordSource(Item item, Endpoint endpoint) {
        QuaneRenNetworkManager.get(level).recordSource(item, endpoint.pos());
    }

    /**
     * Resolves the endpoint set to live containers in ascending position order.
     * Called fresh per operation.
     */
    private List<Endpoint> liveEndpoints() {
        List<BlockPos> sorted = new ArrayList<>(endpoints);
        // Sorting by packed position gives the same order on every call, which a set does not.
        sorted.sort(Comparator.comparingLong(BlockPos::asLong));
        List<Endpoint> resolvedEndpoints = new ArrayList<>(sorted.size());
        Set<BlockPos> resolved = new HashSet<>();
        for (BlockPos pos : sorted) {
            // Skips a position already consumed as the partner half of a double chest.
            if (!resolved.add(pos)) {
                continue;
            }
            Endpoint endpoint = resolveEndpoint(pos, resolved);
            if (endpoint != null) {
                resolvedEndpoints.add(endpoint);
            }
        }
        return resolvedEndpoints;
    }

    /**
     * Resolves one network endpoint to a live {@link Endpoint}, or null for a
     * position whose block no longer holds a container. For the first half of a
     * double chest, the partner half is added to {@code resolved} so only the
     * anchor half produces an entry, and the view's positions cover both halves
     * so source memory tied to either half still attracts insertion to the
     * merged inventory.
     */
    private Endpoint resolveEndpoint(BlockPos pos, Set<BlockPos> resolved) {
        if (!(level.getBlockEntity(pos) instanceof Container container)) {
            return null;
        }
        if (container instanceof ChestBlockEntity) {
            BlockState state = level.getBlockState(pos);
            if (state.getBlock() instanceof ChestBlock chestBlock) {
                Set<BlockPos> positions = Set.of(pos);
                // Only the half that sorts first produces an entry; its partner is marked resolved
                // so it is skipped later in the loop.
                if (state.getValue(ChestBlock.TYPE) != ChestType.SINGLE) {
                    BlockPos partner = ChestBlock.getConnectedBlockPos(pos, state);
                    resolved.add(partner);
                    positions = Set.of(pos, partner);
                }
                Container merged = ChestBlock.getContainer(chestBlock, state, level, pos, true);
                // When no merged container comes back, falls through to the block entity alone.
                if (merged != null) {
                    return new Endpoint(pos, positions, merged);
                }
            }
        }
        // Non-chest containers, or chests without a merged view, act as their own single-position
        // endpoint.
        return new Endpoint(pos, Set.of(pos), container);
    }
}
