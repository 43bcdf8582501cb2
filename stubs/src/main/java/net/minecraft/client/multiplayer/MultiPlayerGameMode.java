// Stand-in for Minecraft's client-side game mode: sends container clicks to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;

public class MultiPlayerGameMode {
	private final ClientPacketListener connection;

	public MultiPlayerGameMode(ClientPacketListener connection) {
		this.connection = connection;
	}

	public void handleContainerInput(int containerId, int slotId, int button, ContainerInput input, Player player) {
		connection.serverSide.handleContainerClick(containerId, slotId, button, input);
	}
}
