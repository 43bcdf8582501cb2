// Stand-in for Minecraft's packet telling the client that the server opened a menu.
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;

public record ClientboundOpenScreenPacket(int containerId, MenuType<?> type, Component title) implements Packet<ClientPacketListener> {
	@Override
	public void handle(ClientPacketListener listener) {
		listener.handleOpenScreen(this);
	}
}
