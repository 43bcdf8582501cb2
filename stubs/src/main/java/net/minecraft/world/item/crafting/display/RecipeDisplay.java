// Stand-in for Minecraft's client-side description of a recipe shown by the recipe book: a marker.
package net.minecraft.world.item.crafting.display;

public interface RecipeDisplay {
}
