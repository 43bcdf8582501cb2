/*
 * Refreshes the open screen after a network snapshot arrives: a terminal screen gets its own
 * update hook, while any other recipe book screen has its recipe book recompute stacked contents
 * through the mixin invoker.
 */
package com.QuaneRen.client.screen;

import com.QuaneRen.client.mixin.AbstractRecipeBookScreenAccessor;
import com.QuaneRen.client.mixin.RecipeBookComponentInvoker;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

import org.jetbrains.annotations.Nullable;

public final class QuaneRenRecipeBookRefresher {
	private QuaneRenRecipeBookRefresher() {
	}

	/**
	 * A null screen matches neither check and nothing happens.
	 */
	public static void onSnapshot(@Nullable Screen screen) {
		// The early return keeps the terminal out of the generic recipe book path below.
		if (screen instanceof NetworkTerminalScreen terminal) {
			terminal.onNetworkUpdated();
			return;
		}

		if (screen instanceof AbstractRecipeBookScreen<?> recipeScreen) {
			refresh(((AbstractRecipeBookScreenAccessor) recipeScreen).quaneren$getRecipeBookComponent());
		}
	}

	static void refresh(RecipeBookComponent<?> recipeBook) {
		// A hidden recipe book is skipped.
		if (recipeBook.isVisible()) {
			((RecipeBookComponentInvoker) recipeBook).quaneren$updateStackedContents();
		}
	}
}
