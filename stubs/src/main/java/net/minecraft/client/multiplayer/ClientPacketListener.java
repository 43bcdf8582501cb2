// Stand-in for Minecraft's client end of the connection: joins the local client and applies clientbound packets.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ClientPacketListener {
	public final ServerGamePacketListenerImpl serverSide;
	private final Minecraft minecraft = Minecraft.getInstance();

	public ClientPacketListener(ServerGamePacketListenerImpl serverSide) {
		this.serverSide = serverSide;
		minecraft.setScreen(null);
		minecraft.player = new LocalPlayer(this);
		minecraft.gameMode = new MultiPlayerGameMode(this);
	}

	public void handleOpenScreen(ClientboundOpenScreenPacket packet) {
		MenuScreens.create(packet.type(), minecraft, packet.containerId(), packet.title());
	}

	public void handleContainerSetSlot(ClientboundContainerSetSlotPacket packet) {
		AbstractContainerMenu menu = minecraft.player.containerMenu;
		if (menu != null && menu.containerId == packet.containerId()) {
			menu.setItem(packet.slot(), packet.stateId(), packet.item().copy());
		}
	}

	public void handleSetCursorItem(ClientboundSetCursorItemPacket packet) {
		if (minecraft.player.containerMenu != null) {
			minecraft.player.containerMenu.setCarried(packet.contents().copy());
		}
	}

	public void handleContainerClose(ClientboundContainerClosePacket packet) {
		minecraft.player.containerMenu = null;
		minecraft.setScreen(null);
	}
}
