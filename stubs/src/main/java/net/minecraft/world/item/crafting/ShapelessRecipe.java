// Stand-in for Minecraft's shapeless crafting recipe: the grid holds exactly the ingredients, anywhere.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ShapelessRecipe(ItemStack result, List<Ingredient> ingredients) implements CraftingRecipe {
	@Override
	public boolean matches(CraftingInput input, Level level) {
		List<Ingredient> unmatched = new ArrayList<>(ingredients);
		for (ItemStack stack : input.items()) {
			// Each stack takes the first ingredient it fits, while Minecraft solves a full
			// matching of items to ingredients.
			if (!stack.isEmpty() && !unmatched.remove(unmatched.stream().filter(i -> i.test(stack)).findFirst().orElse(null))) {
				return false;
			}
		}
		return unmatched.isEmpty();
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		return result.copy();
	}
}
