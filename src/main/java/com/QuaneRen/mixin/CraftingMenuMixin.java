/*
 * Ties a crafting table to the pipe networks next to it. On construction, a server-side menu
 * records its level and each adjacent pipe, snapshots all stacks at those networks' endpoints and
 * sends them to the opening player under the menu's container id. Endpoints are recomputed from
 * the stored pipe positions on each request, so network changes after opening are picked up. A
 * per-slot map counts grid items that came from the network; when the menu closes, those items, up
 * to each slot's count, are pushed back into the network before the base close logic runs.
 */
package com.QuaneRen.mixin;

import com.QuaneRen.block.entity.PipeBlockEntity;
import com.QuaneRen.network.QuaneRenMenuAccess;
import com.QuaneRen.network.QuaneRenNetwork;
import com.QuaneRen.network.QuaneRenNetworkManager;
import com.QuaneRen.network.QuaneRenNetworkSyncPayload;
import com.QuaneRen.network.QuaneRenVirtualInventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CraftingMenu.class)
public abstract class CraftingMenuMixin implements QuaneRenMenuAccess {

    /**
     * Positions of pipe block entities on any of the six faces of the table, filled once at
     * construction.
     */
    @Unique private final List<BlockPos> quaneren$pipePositions = new ArrayList<>();
    /**
     * Stays null when the menu has no server level; the methods below then treat the menu as
     * having no network.
     */
    @Unique private ServerLevel quaneren$level;
    /**
     * Grid container slot index mapped to how many of that slot's items were taken from the
     * network.
     */
    @Unique private final Map<Integer, Integer> quaneren$networkSourced = new HashMap<>();

    @Shadow public abstract List<Slot> getInputGridSlots();

    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V",
            at = @At("RETURN"))
    private void quaneren$resolveNetwork(int syncId, Inventory playerInventory,
                                           ContainerLevelAccess access, CallbackInfo ci) {
        // The lambda gets the table's level and position; only a ServerLevel leads to pipes being
        // recorded and a snapshot being sent.
        access.execute((level, pos) -> {
            if (!(level instanceof ServerLevel serverLevel)) return;
            this.quaneren$level = serverLevel;
            for (Direction dir : Direction.values()) {
                BlockPos neighbor = pos.relative(dir);
                if (serverLevel.getBlockEntity(neighbor) instanceof PipeBlockEntity) {
                    quaneren$pipePositions.add(neighbor);
                }
            }
            List<ItemStack> snapshot = new ArrayList<>();
            Set<BlockPos> endpoints = quaneren$getEndpoints();
            if (!endpoints.isEmpty()) {
                new QuaneRenVirtualInventory(serverLevel, endpoints).forEachStack(snapshot::add);
            }
            // The payload goes out even when no endpoint is reached, carrying an empty list.
            if (playerInventory.player instanceof ServerPlayer serverPlayer) {
                ServerPlayNetworking.send(serverPlayer, new QuaneRenNetworkSyncPayload(syncId, snapshot));
            }
        });
    }

    @Inject(method = "removed", at = @At("HEAD"))
    private void quaneren$returnNetworkSourcedOnClose(Player player, CallbackInfo ci) {
        if (quaneren$networkSourced.isEmpty()) return;

        Set<BlockPos> endpoints = quaneren$getEndpoints();
        // With items recorded but no reachable endpoint, the record is dropped and the items stay
        // in the grid for the base close handling.
        if (endpoints.isEmpty()) {
            quaneren$networkSourced.clear();
            return;
        }

        QuaneRenVirtualInventory vi = new QuaneRenVirtualInventory(quaneren$level, endpoints);

        for (Slot slot : getInputGridSlots()) {
            int sourced = quaneren$networkSourced.getOrDefault(slot.getContainerSlot(), 0);
            if (sourced <= 0) continue;

            // Works on a copy and writes the shrunk copy back only when something was actually
            // inserted.
            ItemStack stack = slot.getItem().copy();
            if (stack.isEmpty()) continue;

            // Only items the record says came from the network go back: with 5 recorded and 3 in
            // the slot, 3 are offered; if the network accepts 2, the slot keeps 1.
            int toReturn = Math.min(sourced, stack.getCount());
            int inserted = vi.insert(stack, toReturn);
            if (inserted > 0) {
                stack.shrink(inserted);
                slot.set(stack);
            }
        }

        quaneren$networkSourced.clear();
    }

    @Override
    public Set<BlockPos> quaneren$getEndpoints() {
        // Merges the endpoints of each adjacent pipe's network; the set keeps endpoints shared by
        // two pipes on one network only once, and pipes with no network are skipped.
        if (quaneren$level == null || quaneren$pipePositions.isEmpty()) return Set.of();
        QuaneRenNetworkManager manager = QuaneRenNetworkManager.get(quaneren$level);
        Set<BlockPos> merged = new HashSet<>();
        for (BlockPos pipePos : quaneren$pipePositions) {
            QuaneRenNetwork network = manager.getNetworkForPipe(quaneren$level, pipePos);
            if (network != null) merged.addAll(network.endpoints());
        }
        return merged;
    }

    @Override
    public ServerLevel quaneren$getLevel() { return quaneren$level; }

    @Override
    public Map<Integer, Integer> quaneren$getNetworkSourcedCounts() {
        // Returns the field itself, so anyone holding it reads and writes this menu's record
        // directly.
        return quaneren$networkSourced;
    }
}
