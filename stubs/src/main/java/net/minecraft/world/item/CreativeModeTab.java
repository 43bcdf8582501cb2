// Stand-in for Minecraft's creative tab: its entries are gathered when it is built.
package net.minecraft.world.item;

import java.util.*;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public final class CreativeModeTab {
	private final List<ItemStack> displayItems = new ArrayList<>();

	/** Builds the tab; mods' listeners add entries (Fabric API's hook). */
	public CreativeModeTab(ResourceKey<CreativeModeTab> key) {
		CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(item -> displayItems.add(new ItemStack(item)));
	}

	public List<ItemStack> getDisplayItems() {
		return displayItems;
	}

	public interface Output {
		void accept(ItemLike item);
	}
}
