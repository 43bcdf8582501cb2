// Stand-in for Minecraft's crafting grid: any change tells its menu.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

public class TransientCraftingContainer extends SimpleContainer {
	private final AbstractContainerMenu menu;
	private final int width;
	private final int height;

	public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
		super(width * height);
		this.menu = menu;
		this.width = width;
		this.height = height;
	}

	/**
	 * In this stub setChanged tells the menu; Minecraft's setChanged is empty, and its setItem and
	 * removeItem tell the menu instead.
	 */
	@Override
	public void setChanged() {
		menu.slotsChanged(this);
	}

	public CraftingInput asCraftInput() {
		List<ItemStack> items = new ArrayList<>();
		for (int i = 0; i < getContainerSize(); i++) {
			items.add(getItem(i).copy());
		}
		return new CraftingInput(width, height, items);
	}

	public void fillStackedContents(StackedItemContents contents) {
		for (int i = 0; i < getContainerSize(); i++) {
			contents.accountStack(getItem(i));
		}
	}
}
