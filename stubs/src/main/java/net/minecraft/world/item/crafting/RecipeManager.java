// Stand-in for Minecraft's recipe manager: the loaded recipes, and lookup of the one matching an input.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class RecipeManager {
	private final List<RecipeHolder<?>> recipes = new ArrayList<>();

	public void add(RecipeHolder<?> recipe) {
		recipes.add(recipe);
	}

	/** The preferred recipe if it matches, else the first match. */
	@SuppressWarnings("unchecked")
	public <I, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level, @Nullable RecipeHolder<T> preferred) {
		if (preferred != null && preferred.value().matches(input, level)) {
			return Optional.of(preferred);
		}
		return recipes.stream().filter(r -> r.value().getType() == type && ((T) r.value()).matches(input, level))
				.map(r -> (RecipeHolder<T>) r).findFirst();
	}
}
