// Stand-in for Minecraft's container screen with a recipe book and its toggle button.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.recipebook.*;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.crafting.display.RecipeDisplay;

public abstract class AbstractRecipeBookScreen<T extends RecipeBookMenu> extends AbstractContainerScreen<T>
	implements RecipeUpdateListener {
	private final RecipeBookComponent<?> recipeBookComponent;
	private boolean widthTooNarrow;

	protected AbstractRecipeBookScreen(T menu, RecipeBookComponent<?> recipeBookComponent, Inventory playerInventory,
									   Component title) {
		super(menu, playerInventory, title, 176, 166);
		this.recipeBookComponent = recipeBookComponent;
	}

	@Override
	public void recipesUpdated() { recipeBookComponent.recipesUpdated(); }
	@Override
	public void fillGhostRecipe(RecipeDisplay display) { recipeBookComponent.fillGhostRecipe(display); }

	@Override
	protected void init() {
		super.init();
		widthTooNarrow = width < 379;
		recipeBookComponent.init(width, height, minecraft, widthTooNarrow);
		leftPos = recipeBookComponent.updateScreenPosition(width, imageWidth);
		// The button's place is fixed here at the crafting screen's spot for every subclass, while
		// in Minecraft each recipe-book screen supplies its own button position.
		addRenderableWidget(new ImageButton(leftPos + 5, height / 2 - 49, 20, 18, RecipeBookComponent.RECIPE_BUTTON_SPRITES,
			button -> {
				recipeBookComponent.toggleVisibility();
				leftPos = recipeBookComponent.updateScreenPosition(width, imageWidth);
				button.setX(leftPos + 5);
			}));
		addWidget(recipeBookComponent);
	}

	/** On a narrow screen the open book covers the panel. */
	@Override
	public void extractContents(GuiGraphicsExtractor g, int mx, int my, float delta) {
		if (coveredByBook()) {
			extractBackground(g, mx, my, delta);
		} else {
			super.extractContents(g, mx, my, delta);
		}
		g.nextStratum();
		recipeBookComponent.extractRenderState(g, mx, my, delta);
	}

	private boolean coveredByBook() { return widthTooNarrow && recipeBookComponent.isVisible(); }

	/** The book is a child widget; while it covers the panel it swallows every click. */
	@Override
	public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
		return coveredByBook() || super.mouseClicked(e, doubleClick);
	}

	@Override
	protected boolean isHovering(int left, int top, int width, int height, double x, double y) {
		return !coveredByBook() && super.isHovering(left, top, width, height, x, y);
	}

	@Override
	protected boolean hasClickedOutside(double mx, double my, int left, int top) {
		return super.hasClickedOutside(mx, my, left, top)
			&& recipeBookComponent.hasClickedOutside(mx, my, leftPos, topPos, imageWidth, imageHeight);
	}
}
