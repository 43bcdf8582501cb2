/*
 * Carries a server-to-client list of item stacks for the menu with the given container id.
 * QuaneRenNetworking builds this list from the network's endpoint containers.
 */
package com.QuaneRen.network;

import com.QuaneRen.QuaneRen;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.ItemStack;

/**
 * S→C: a snapshot of the linked storage network's contents for the menu
 * identified by {@code containerId}.
 */
public record QuaneRenNetworkSyncPayload(int containerId, List<ItemStack> items) implements CustomPacketPayload {

    /**
     * Registered as clientbound in QuaneRenNetworking.init.
     */
    public static final Type<QuaneRenNetworkSyncPayload> TYPE =
            new Type<>(QuaneRen.id("network_sync"));

    /**
     * Writes the id as a var-int and then the list with the optional list codec, which accepts
     * empty stacks and an empty list. An unbound menu therefore still produces a valid payload.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, QuaneRenNetworkSyncPayload> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, QuaneRenNetworkSyncPayload::containerId,
                    ItemStack.OPTIONAL_LIST_STREAM_CODEC, QuaneRenNetworkSyncPayload::items,
                    QuaneRenNetworkSyncPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
