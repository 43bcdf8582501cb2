// Stand-in for Fabric API's server play networking: sends payloads to a player's client and runs serverbound receivers.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ServerPlayNetworking() {
	}

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.id(), handler) == null;
	}

	public static boolean hasGlobalReceiver(CustomPacketPayload.Type<?> type) {
		return RECEIVERS.containsKey(type.id());
	}

	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		// player is ignored: the payload goes straight to the receivers of the one client in this
		// process, while Fabric API sends it over that player's connection.
		ClientPlayNetworking.receive(payload.type().id(), PayloadTypeRegistry.clientboundPlay().encode(payload));
	}

	/** Decodes a payload from the player's client for its receiver. */
	@SuppressWarnings("unchecked")
	public static void receive(ServerPlayer player, Identifier id, RegistryFriendlyByteBuf data) {
		PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(id);
		if (handler != null) {
			handler.receive(PayloadTypeRegistry.serverboundPlay().decode(id, data), new Context(player));
		}
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public record Context(ServerPlayer player) {
		public MinecraftServer server() {
			return player.server;
		}
	}
}
