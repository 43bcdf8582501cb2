// Stand-in for Minecraft's server-side player: menus and its connection to the local client.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
	public final ServerGamePacketListenerImpl connection;
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level) {
		super(level);
		this.server = server;
		this.connection = new ServerGamePacketListenerImpl(this);
		server.getPlayers().add(this);
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) super.level();
	}

	public OptionalInt openMenu(@Nullable MenuProvider provider) {
		if (provider == null) {
			return OptionalInt.empty();
		}
		if (containerMenu != null) {
			closeContainer();
		}
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null) {
			return OptionalInt.empty();
		}
		connection.client.handleOpenScreen(menu.containerId, menu.getType(), provider.getDisplayName());
		containerMenu = menu;
		// Unlike Minecraft's initMenu, no full slot and carried state is sent on opening; only the
		// synchronizer is installed.
		menu.setSynchronizer(new ContainerSynchronizer() {
			@Override
			public void sendSlotChange(AbstractContainerMenu changed, int slot, ItemStack stack) {
				connection.send(new ClientboundContainerSetSlotPacket(changed.containerId, changed.incrementStateId(), slot, stack));
			}

			@Override
			public void sendCarriedChange(AbstractContainerMenu changed, ItemStack stack) {
				connection.client.handleSetCursorItem(stack);
			}
		});
		return OptionalInt.of(containerCounter);
	}

	/** Closes the open menu on both sides. */
	public void closeContainer() {
		connection.client.handleContainerClose();
		doCloseContainer();
	}

	/**
	 * The open menu becomes null here, where Minecraft reverts to the player's inventory menu.
	 */
	public void doCloseContainer() {
		containerMenu.removed(this);
		containerMenu = null;
	}
}
