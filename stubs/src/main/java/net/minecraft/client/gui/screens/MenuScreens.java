// Stand-in for Minecraft's menu-type -> screen-factory table, and the client side of opening a menu.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MenuScreens {
	private static final Logger LOGGER = LoggerFactory.getLogger(MenuScreens.class);
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	static {
		register(MenuType.CRAFTING, CraftingScreen::new);
	}

	private MenuScreens() {
	}

	public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(
		MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
		if (SCREENS.putIfAbsent(type, factory) != null) {
			throw new IllegalStateException("Duplicate screen registration for menu type " + type);
		}
	}

	public static boolean isRegistered(MenuType<?> type) {
		return SCREENS.containsKey(type);
	}

	/** Opens the client copy of a menu the server opened: builds the menu and its screen, then shows it. */
	public static void create(MenuType<?> type, Minecraft minecraft, int containerId, Component title) {
		ScreenConstructor<?, ?> factory = SCREENS.get(type);
		if (factory == null) {
			LOGGER.warn("Failed to create screen for menu type: {}", type);
			return;
		}
		open(factory, type, minecraft, containerId, title);
	}

	@SuppressWarnings("unchecked")
	private static <M extends AbstractContainerMenu> void open(ScreenConstructor<M, ?> factory, MenuType<?> type,
															   Minecraft minecraft, int containerId, Component title) {
		Inventory inventory = minecraft.player.getInventory();
		M menu = (M) type.create(containerId, inventory);
		minecraft.player.containerMenu = menu;
		minecraft.setScreen(factory.create(menu, inventory, title));
	}

	@FunctionalInterface
	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
		U create(T menu, Inventory inventory, Component title);
	}
}
