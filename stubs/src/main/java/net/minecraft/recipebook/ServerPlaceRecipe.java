// Stand-in for Minecraft's recipe-book placement on the server: fills the grid from the inventory.
package net.minecraft.recipebook;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

public class ServerPlaceRecipe {
	private final Inventory inventory;

	private ServerPlaceRecipe(Inventory inventory) {
		this.inventory = inventory;
	}

	/** Counts inventory and grid (and what mixins add); short of an ingredient, a ghost recipe; else fills the grid. */
	public static RecipeBookMenu.PostPlaceAction placeRecipe(AbstractCraftingMenu menu, Inventory inventory, RecipeHolder<CraftingRecipe> recipe) {
		StackedItemContents contents = new StackedItemContents();
		inventory.fillStackedContents(contents);
		menu.fillCraftSlotsStackedContents(contents);
		List<Item> picked = contents.pick(recipe.value().ingredients());
		if (picked == null) {
			return RecipeBookMenu.PostPlaceAction.PLACE_GHOST_RECIPE;
		}
		List<Slot> grid = menu.getInputGridSlots();
		for (Slot slot : grid) {
			ItemStack stack = slot.getItem().copy();
			slot.set(ItemStack.EMPTY);
			inventory.add(stack);
		}
		ServerPlaceRecipe placer = new ServerPlaceRecipe(inventory);
		for (int i = 0; i < picked.size(); i++) {
			placer.moveItemToGrid(grid.get(i), Holder.direct(picked.get(i)), 1);
		}
		return RecipeBookMenu.PostPlaceAction.NOTHING;
	}

	/** Moves up to count of the item from the inventory into the slot; returns the count not found. */
	private int moveItemToGrid(Slot slot, Holder<Item> item, int count) {
		int missing = count;
		for (int i = 0; i < inventory.getContainerSize() && missing > 0; i++) {
			if (inventory.getItem(i).is(item.value())) {
				ItemStack taken = inventory.removeItem(i, missing);
				missing -= taken.getCount();
				slot.set(slot.getItem().isEmpty() ? taken : slot.getItem().copyWithCount(slot.getItem().getCount() + taken.getCount()));
			}
		}
		return missing;
	}
}
