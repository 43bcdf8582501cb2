// Stand-in for Minecraft's recipe description for the recipe book: a marker.
package net.minecraft.world.item.crafting.display;

public interface RecipeDisplay {
}
