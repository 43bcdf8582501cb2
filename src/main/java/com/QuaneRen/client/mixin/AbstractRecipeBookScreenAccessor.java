/*
 * Mixin accessor exposing the recipe book component held by an AbstractRecipeBookScreen; code
 * reads it by casting the screen to this interface.
 */
package com.QuaneRen.client.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractRecipeBookScreen.class)
public interface AbstractRecipeBookScreenAccessor {
	@Accessor("recipeBookComponent")
	RecipeBookComponent<?> quaneren$getRecipeBookComponent();
}
