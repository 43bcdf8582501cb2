/*
 * Registers the two payload types and the server handler for terminal actions, and builds and
 * sends snapshots of network contents. init must run before either payload is sent or received.
 * Actions are moved to the server thread, checked against the player's open menu and passed to
 * NetworkTerminalMenu.handleAction. Snapshots are built from a fresh QuaneRenVirtualInventory over
 * the menu's bound endpoints, so each one reflects the containers at that moment.
 */
package com.QuaneRen.network;

import com.QuaneRen.menu.NetworkTerminalMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public final class QuaneRenNetworking {

    private QuaneRenNetworking() {
    }

    /**
     * Registers QuaneRen's payload types and its play receiver.
     */
    public static void init() {
        PayloadTypeRegistry.clientboundPlay().register(QuaneRenNetworkSyncPayload.TYPE, QuaneRenNetworkSyncPayload.CODEC);

        PayloadTypeRegistry.serverboundPlay().register(NetworkTerminalActionPayload.TYPE, NetworkTerminalActionPayload.CODEC);
        // The handler runs the work through server().execute so that the player's menu and the
        // level are accessed on the server thread.
        ServerPlayNetworking.registerGlobalReceiver(NetworkTerminalActionPayload.TYPE, (payload, context) ->
                context.server().execute(() -> {
                    ServerPlayer player = context.player();
                    // A packet is dropped silently in three cases: the open menu is not a
                    // terminal, its id differs (for example a packet arriving after the menu was
                    // closed), or the menu is no longer valid for the player.
                    if (player.containerMenu instanceof NetworkTerminalMenu menu
                            && menu.containerId == payload.containerId()
                            && menu.stillValid(player)) {
                        menu.handleAction(player, payload.action(), payload.template());
                    }
                }));
    }

    /** Builds and sends a snapshot of the linked network's contents. */
    public static void sendSnapshot(ServerPlayer player, AbstractContainerMenu menu) {
        // Builds the snapshot and delegates to the three-argument overload. Callers that already
        // hold a snapshot can send it without rescanning.
        sendSnapshot(player, menu, buildSnapshot(menu));
    }

    /**
     * Sends an already-built snapshot.
     */
    public static void sendSnapshot(ServerPlayer player, AbstractContainerMenu menu, List<ItemStack> snapshot) {
        ServerPlayNetworking.send(player, new QuaneRenNetworkSyncPayload(menu.containerId, snapshot));
    }

    /**
     * Copies of every stack in the menu's bound network. Empty on unbound menus.
     */
    public static List<ItemStack> buildSnapshot(AbstractContainerMenu menu) {
        List<ItemStack> snapshot = new ArrayList<>();
        // Menus that do not implement QuaneRenMenuAccess return an empty list.
        if (menu instanceof QuaneRenMenuAccess access) {
            ServerLevel level = access.quaneren$getLevel();
            Set<BlockPos> endpoints = access.quaneren$getEndpoints();
            // A null level (unbound menu) or an empty endpoint set skips the scan, so the client
            // receives an empty snapshot.
            if (level != null && !endpoints.isEmpty()) {
                // Each stack is copied, so the payload holds no live container stacks and later
                // changes to the containers cannot alter the list being sent.
                new QuaneRenVirtualInventory(level, endpoints).forEachStack(s -> snapshot.add(s.copy()));
            }
        }
        return snapshot;
    }
}
