// Stand-in for Fabric API's client play networking: sends payloads to the server and runs clientbound receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ClientPlayNetworking {
	private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {
	}

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.id(), handler) == null;
	}

	public static boolean hasGlobalReceiver(CustomPacketPayload.Type<?> type) {
		return RECEIVERS.containsKey(type.id());
	}

	public static void send(CustomPacketPayload payload) {
		RegistryFriendlyByteBuf data = PayloadTypeRegistry.serverboundPlay().encode(payload);
		// The payload reaches the server's handler at once on the calling thread, while Fabric API
		// writes it to the client's network connection.
		Minecraft.getInstance().player.connection.serverSide.handleCustomPayload(payload.type().id(), data);
	}

	/** Decodes a payload from the server for its receiver. */
	@SuppressWarnings("unchecked")
	public static void receive(Identifier id, RegistryFriendlyByteBuf data) {
		PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(id);
		if (handler != null) {
			Minecraft client = Minecraft.getInstance();
			handler.receive(PayloadTypeRegistry.clientboundPlay().decode(id, data), new Context(client, client.player));
		}
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public record Context(Minecraft client, LocalPlayer player) {
	}
}
