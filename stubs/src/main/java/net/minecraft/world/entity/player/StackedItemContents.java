// Stand-in for Minecraft's recipe-book count of available items.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.Nullable;

public class StackedItemContents {
	private final Map<Item, Integer> counts = new HashMap<>();

	public void accountStack(ItemStack stack) {
		if (!stack.isEmpty()) {
			counts.merge(stack.getItem(), stack.getCount(), Integer::sum);
		}
	}

	public int count(Item item) {
		return counts.getOrDefault(item, 0);
	}

	/** An item per ingredient from what was counted, or null if one is missing. */
	@Nullable
	public List<Item> pick(List<Ingredient> ingredients) {
		Map<Item, Integer> left = new HashMap<>(counts);
		List<Item> picked = new ArrayList<>();
		for (Ingredient ingredient : ingredients) {
			Item found = ingredient.items().stream().filter(i -> left.getOrDefault(i, 0) > 0).findFirst().orElse(null);
			if (found == null) {
				return null;
			}
			left.merge(found, -1, Integer::sum);
			picked.add(found);
		}
		return picked;
	}
}
