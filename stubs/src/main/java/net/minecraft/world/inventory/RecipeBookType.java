// Stand-in for Minecraft's recipe book kinds.
package net.minecraft.world.inventory;

public enum RecipeBookType {
	CRAFTING, FURNACE
}
