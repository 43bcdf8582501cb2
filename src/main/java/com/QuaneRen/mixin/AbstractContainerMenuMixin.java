/*
 * Adds to every container menu the state that ties it to a pipe network: the server level, the
 * pipes found around the block the menu was opened from, and per-slot counts of network-sourced
 * items. quaneren$bind must run first, because until then quaneren$getEndpoints returns an empty
 * set. Endpoints are resolved again from the pipes on every call. On close, the removed hook
 * pushes network-sourced items still held in slots that are not block-entity containers back into
 * the network and clears the counts.
 */
package com.QuaneRen.mixin;

import com.QuaneRen.block.entity.NetworkTerminalBlockEntity;
import com.QuaneRen.block.entity.PipeBlockEntity;
import com.QuaneRen.network.QuaneRenMenuAccess;
import com.QuaneRen.network.QuaneRenNetwork;
import com.QuaneRen.network.QuaneRenNetworkManager;
import com.QuaneRen.network.QuaneRenVirtualInventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerMenu.class)
public abstract class AbstractContainerMenuMixin implements QuaneRenMenuAccess {
    @Shadow
    public abstract Slot getSlot(int slot);

    @Shadow
    public abstract boolean isValidSlotIndex(int slot);

    @Unique
    private final List<BlockPos> quaneren$pipePositions = new ArrayList<>();

    /**
     * Null until quaneren$bind runs.
     */
    @Unique
    private ServerLevel quaneren$level;

    /**
     * Map of screen-slot index -> count of items currently in that slot that came from
     * the pipe network. Tracked so that on screen close, items left in those slots
     * can be returned to the network.
     */
    @Unique
    private final Map<Integer, Integer> quaneren$networkSourced = new HashMap<>();

    /**
     * Injected at HEAD, so it runs before subclass cleanup such as clearing a crafting grid back
     * to the player.
     */
    @Inject(method = "removed", at = @At("HEAD"))
    private void quaneren$returnNetworkSourcedOnClose(Player player, CallbackInfo ci) {
        if (quaneren$networkSourced.isEmpty()) return;
        Set<BlockPos> endpoints = quaneren$getEndpoints();
        if (endpoints.isEmpty()) {
            // With no reachable network the counts are dropped and the items stay where they are.
            quaneren$networkSourced.clear();
            return;
        }
        QuaneRenVirtualInventory network = new QuaneRenVirtualInventory(quaneren$level, endpoints);
        for (Map.Entry<Integer, Integer> entry : quaneren$networkSourced.entrySet()) {
            int screenSlot = entry.getKey();
            // isValidSlotIndex also accepts special negative indices, so negatives are rejected on
            // their own.
            if (!isValidSlotIndex(screenSlot) || screenSlot < 0) continue;
            Slot slot = getSlot(screenSlot);
            // Skip slots backed by a block entity's container.
            if (slot.container instanceof BlockEntity) continue;
            // Works on a copy and writes the remainder back through slot.set.
            ItemStack stack = slot.getItem().copy();
            if (stack.isEmpty()) continue;
            // Returns no more than was recorded: 20 recorded with 12 present returns up to 12, and
            // 5 recorded with 30 present returns up to 5.
            int toReturn = Math.min(entry.getValue(), stack.getCount());
            int inserted = network.insert(stack, toReturn);
            if (inserted > 0) {
                stack.shrink(inserted);
                slot.set(stack);
            }
        }
        // Cleared so a repeated removed call does not return the same items twice.
        quaneren$networkSourced.clear();
    }

    @Override
    public void quaneren$bind(ServerLevel level, BlockPos blockPos) {
        this.quaneren$level = level;
        // Rebinding replaces the earlier pipe list instead of adding to it.
        this.quaneren$pipePositions.clear();
        if (level.getBlockEntity(blockPos) instanceof NetworkTerminalBlockEntity terminal) {
            terminal.collectPipes(level, quaneren$pipePositions);
        }
        // Also checks the six adjacent blocks: adjacent pipes and any adjacent terminal's pipes
        // join the list.
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = blockPos.relative(direction);
            BlockEntity neighbor = level.getBlockEntity(neighborPos);
            if (neighbor instanceof PipeBlockEntity) {
                quaneren$pipePositions.add(neighborPos);
            } else if (neighbor instanceof NetworkTerminalBlockEntity terminal) {
                terminal.collectPipes(level, quaneren$pipePositions);
            }
        }
    }

    @Override
    public Set<BlockPos> quaneren$getEndpoints() {
        if (quaneren$level == null || quaneren$pipePositions.isEmpty()) return Set.of();
        QuaneRenNetworkManager manager = QuaneRenNetworkManager.get(quaneren$level);
        Set<BlockPos> result = new HashSet<>();
        for (BlockPos pipePos : quaneren$pipePositions) {
            // Pipes that belong to no network add nothing.
            QuaneRenNetwork network = manager.getNetworkForPipe(quaneren$level, pipePos);
            if (network != null) {
                result.addAll(network.endpoints());
            }
        }
        return result;
    }

    @Override
    public ServerLevel quaneren$getLevel() {
        return quaneren$level;
    }

    @Override
    public Map<Integer, Integer> quaneren$getNetworkSourcedCounts() {
        // Hands out the live map, so entries written through it are the ones the close hook reads.
        return quaneren$networkSourced;
    }
}
