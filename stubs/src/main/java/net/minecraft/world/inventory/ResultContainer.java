// Stand-in for Minecraft's one-slot crafting result container.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.crafting.RecipeHolder;

public class ResultContainer extends SimpleContainer {
	public ResultContainer() {
		super(1);
	}

	/** Every recipe may be used (no limited crafting here). */
	public boolean setRecipeUsed(ServerPlayer player, RecipeHolder<?> recipe) {
		return true;
	}
}
