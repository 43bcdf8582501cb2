// Stand-in for Minecraft's recipe book for crafting menus.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.world.inventory.AbstractCraftingMenu;

public class CraftingRecipeBookComponent extends RecipeBookComponent<AbstractCraftingMenu> {
	public CraftingRecipeBookComponent(AbstractCraftingMenu menu) { super(menu); }
}
