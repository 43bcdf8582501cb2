// Stand-in for Minecraft's menu with a recipe book.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.crafting.RecipeHolder;

public abstract class RecipeBookMenu extends AbstractContainerMenu {
	protected RecipeBookMenu(MenuType<?> menuType, int containerId) {
		super(menuType, containerId);
	}

	/** Server side: places a recipe-book recipe in the grid. */
	public abstract PostPlaceAction handlePlacement(boolean useMaxItems, boolean isCreative, RecipeHolder<?> recipe, ServerLevel level, Inventory inventory);

	/** Adds what the grid holds to the recipe book's count. */
	public abstract void fillCraftSlotsStackedContents(StackedItemContents contents);

	public abstract RecipeBookType getRecipeBookType();

	public enum PostPlaceAction {
		NOTHING, PLACE_GHOST_RECIPE
	}
}
