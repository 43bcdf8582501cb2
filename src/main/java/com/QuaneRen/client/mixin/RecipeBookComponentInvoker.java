/*
 * Mixin invoker that lets outside code make a recipe book recompute its stacked contents.
 */
package com.QuaneRen.client.mixin;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(RecipeBookComponent.class)
public interface RecipeBookComponentInvoker {
	@Invoker("updateStackedContents")
	void quaneren$updateStackedContents();
}
