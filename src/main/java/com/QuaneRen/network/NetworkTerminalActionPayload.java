/*
 * Carries one player action on the network terminal from client to server: the menu's container
 * id, one of five actions and an item template. The template may be an empty stack, because it is
 * encoded with the optional item codec. The receiver registered in QuaneRenNetworking acts on the
 * payload only when the container id matches the player's open terminal menu.
 */
package com.QuaneRen.network;

import com.QuaneRen.QuaneRen;

import io.netty.buffer.ByteBuf;

import java.util.function.IntFunction;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.util.ByIdMap;
import net.minecraft.world.item.ItemStack;

/**
 * C→S: a player action against the network-backed terminal, with an item
 * {@code template} for the action.
 */
public record NetworkTerminalActionPayload(int containerId, Action action, ItemStack template)
        implements CustomPacketPayload {

    public static final Type<NetworkTerminalActionPayload> TYPE =
            new Type<>(QuaneRen.id("network_terminal_action"));

    /**
     * Fields are written and read in the order listed and passed to the canonical constructor:
     * first the id as a var-int, then the action ordinal, then the stack.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NetworkTerminalActionPayload> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, NetworkTerminalActionPayload::containerId,
                    Action.STREAM_CODEC, NetworkTerminalActionPayload::action,
                    ItemStack.OPTIONAL_STREAM_CODEC, NetworkTerminalActionPayload::template,
                    NetworkTerminalActionPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public enum Action {
        TAKE_STACK,
        TAKE_HALF,
        TAKE_TO_INVENTORY,
        INSERT_CARRIED,
        INSERT_ONE;

        /**
         * With the ZERO strategy, an id outside 0 to 4 decodes to the ordinal-0 constant rather
         * than failing. For example, id 9 becomes TAKE_STACK.
         */
        private static final IntFunction<Action> BY_ID = ByIdMap.continuous(Action::ordinal, Action.values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        /**
         * Actions go over the wire as their ordinals. Reordering or inserting constants changes
         * every later id, so client and server must be built with the same enum order.
         */
        public static final StreamCodec<ByteBuf, Action> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, Action::ordinal);
    }
}
