// Stand-in for Minecraft's crafting menu base: grid, result slot and recipe placement.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.recipebook.ServerPlaceRecipe;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.crafting.*;

public abstract class AbstractCraftingMenu extends RecipeBookMenu {
	private final int width;
	protected final TransientCraftingContainer craftSlots;
	protected final ResultContainer resultSlots = new ResultContainer();

	protected AbstractCraftingMenu(MenuType<?> menuType, int containerId, int width, int height) {
		super(menuType, containerId);
		this.width = width;
		this.craftSlots = new TransientCraftingContainer(this, width, height);
	}

	protected Slot addResultSlot(Player player, int x, int y) {
		return addSlot(new ResultSlot(player, craftSlots, resultSlots, 0, x, y));
	}

	protected void addCraftingGridSlots(int left, int top) {
		for (int i = 0; i < craftSlots.getContainerSize(); i++) {
			addSlot(new Slot(craftSlots, i, left + i % width * 18, top + i / width * 18));
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public PostPlaceAction handlePlacement(boolean useMaxItems, boolean isCreative, RecipeHolder<?> recipe, ServerLevel level, Inventory inventory) {
		beginPlacingRecipe();
		// useMaxItems and isCreative are ignored in this stub, whereas Minecraft passes both on to
		// recipe placement.
		PostPlaceAction action = ServerPlaceRecipe.placeRecipe(this, inventory, (RecipeHolder<CraftingRecipe>) recipe);
		finishPlacingRecipe(level, (RecipeHolder<CraftingRecipe>) recipe);
		return action;
	}

	protected void beginPlacingRecipe() {
	}

	protected void finishPlacingRecipe(ServerLevel level, RecipeHolder<CraftingRecipe> recipe) {
	}

	@Override
	public void fillCraftSlotsStackedContents(StackedItemContents contents) {
		craftSlots.fillStackedContents(contents);
	}

	public abstract Slot getResultSlot();

	public abstract List<Slot> getInputGridSlots();

	protected abstract Player owner();
}
