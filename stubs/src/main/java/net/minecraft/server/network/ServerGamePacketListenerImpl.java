// Stand-in for Minecraft's server end of a player's connection; the client end is the local client.
package net.minecraft.server.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.*;

public class ServerGamePacketListenerImpl {
	public final ServerPlayer player;
	public final ClientPacketListener client;

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
		this.client = new ClientPacketListener(this);
	}

	public void send(ClientboundContainerSetSlotPacket packet) {
		client.handleContainerSetSlot(packet);
	}

	public void handleCustomPayload(Identifier id, RegistryFriendlyByteBuf data) {
		ServerPlayNetworking.receive(player, id, data);
	}

	public void handleContainerClick(int containerId, int slotId, int button, ContainerInput input) {
		AbstractContainerMenu menu = player.containerMenu;
		// No state-id or slot-range check here; Minecraft also resends the full menu state when
		// the client's state id is stale.
		if (menu != null && menu.containerId == containerId && menu.stillValid(player)) {
			menu.clicked(slotId, button, input, player);
			menu.broadcastChanges();
		}
	}

	public void handleContainerClose(int containerId) {
		if (player.containerMenu != null && player.containerMenu.containerId == containerId) {
			player.doCloseContainer();
		}
	}
}
