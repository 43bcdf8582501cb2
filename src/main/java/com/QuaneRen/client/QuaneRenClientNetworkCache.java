/*
 * Holds the latest item snapshot from the server, tagged with the menu container id it belongs to
 * and a counter that rises on every update so readers can tell when to rebuild.
 */
package com.QuaneRen.client;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public final class QuaneRenClientNetworkCache {
	private static int containerId = -1;
	private static List<ItemStack> items = List.of();
	private static int version;

	private QuaneRenClientNetworkCache() {
	}

	public static void set(int newContainerId, List<ItemStack> newItems) {
		containerId = newContainerId;
		items = newItems;
		version++;
	}

	public static void forEachStack(int menuContainerId, Consumer<ItemStack> consumer) {
		// Stacks sent for another menu are ignored.
		if (menuContainerId != containerId) {
			return;
		}
		items.forEach(consumer);
	}

	public static int version() {
		return version;
	}
}
