// Stand-in for Minecraft's crafting recipe.
package net.minecraft.world.item.crafting;

import java.util.List;

public interface CraftingRecipe extends Recipe<CraftingInput> {
	/** The ingredients, one per grid slot used, in the order the recipe book places them. */
	List<Ingredient> ingredients();

	@Override
	default RecipeType<?> getType() {
		return RecipeType.CRAFTING;
	}
}
