// Stand-in for Minecraft's one-slot crafting result container, remembering the recipe used.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.jetbrains.annotations.Nullable;

public class ResultContainer extends SimpleContainer {
	@Nullable
	private RecipeHolder<?> recipeUsed;

	public ResultContainer() {
		super(1);
	}

	/** Every recipe may be used (no limited crafting here). */
	public boolean setRecipeUsed(ServerPlayer player, RecipeHolder<?> recipe) {
		recipeUsed = recipe;
		return true;
	}
}
