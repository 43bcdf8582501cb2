// Stand-in for Minecraft's menu-type -> screen table; create() opens a menu on the client.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public final class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	static {
		register(MenuType.CRAFTING, CraftingScreen::new);
	}

	public static boolean isRegistered(MenuType<?> type) { return SCREENS.containsKey(type); }

	public static <M extends AbstractContainerMenu, U extends Screen> void register(
		MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
		// Registering the same type again replaces the entry, where Minecraft throws.
		SCREENS.put(type, factory);
	}

	@SuppressWarnings("unchecked")
	public static void create(MenuType<?> type, Minecraft minecraft, int containerId, Component title) {
		var factory = (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(type);
		// An unregistered type is ignored silently here, while Minecraft logs a warning.
		if (factory != null) {
			Inventory inventory = minecraft.player.getInventory();
			minecraft.player.containerMenu = type.create(containerId, inventory);
			minecraft.setScreen(factory.create(minecraft.player.containerMenu, inventory, title));
		}
	}

	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
		U create(T menu, Inventory inventory, Component title);
	}
}
