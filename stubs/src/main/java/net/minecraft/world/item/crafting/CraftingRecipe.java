// Stand-in for Minecraft's crafting recipe.
package net.minecraft.world.item.crafting;

import java.util.List;

public interface CraftingRecipe extends Recipe<CraftingInput> {
	/** One ingredient per grid slot, in placing order. */
	List<Ingredient> ingredients();

	@Override
	default RecipeType<?> getType() {
		return RecipeType.CRAFTING;
	}
}
