// Stand-in for Minecraft's packet carrying an encoded custom payload to the client.
package net.minecraft.network.protocol.common;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.Identifier;

public record ClientboundCustomPayloadPacket(Identifier id, RegistryFriendlyByteBuf data) implements Packet<ClientPacketListener> {
	@Override
	public void handle(ClientPacketListener listener) {
		ClientPlayNetworking.receive(id, data);
	}
}
