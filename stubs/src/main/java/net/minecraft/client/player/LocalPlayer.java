// Stand-in for Minecraft's client-side player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public final ClientPacketListener connection;

	public LocalPlayer(ClientPacketListener connection) {
		super(null);
		this.connection = connection;
	}

	/** Closes the menu here and tells the server. */
	public void closeContainer() {
		if (containerMenu != null) {
			connection.serverSide.handleContainerClose(containerMenu.containerId);
			containerMenu = null;
		}
	}
}
