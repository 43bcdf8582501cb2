// Stand-in for Minecraft's recipe book panel: starts hidden, counts the items the player can use.
// No recipes listed, no search field.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.crafting.display.RecipeDisplay;

public abstract class RecipeBookComponent<T extends RecipeBookMenu> implements GuiEventListener {
	public static final WidgetSprites RECIPE_BUTTON_SPRITES = new WidgetSprites(
		Identifier.withDefaultNamespace("recipe_book/button"), Identifier.withDefaultNamespace("recipe_book/button_highlighted"));
	public static final int IMAGE_WIDTH = 147, IMAGE_HEIGHT = 166;
	protected final T menu;
	protected Minecraft minecraft;
	private int bookLeft, bookTop;
	private boolean widthTooNarrow, visible;
	private StackedItemContents stackedContents = new StackedItemContents();

	protected RecipeBookComponent(T menu) { this.menu = menu; }
	public boolean isVisible() { return visible; }
	public StackedItemContents stackedContents() { return stackedContents; }
	public boolean capturesInput() { return false; }
	public void extractTooltip(GuiGraphicsExtractor g, int mx, int my, Slot hoveredSlot) {}
	public void extractGhostRecipe(GuiGraphicsExtractor g, boolean isBiggerResultSlot) {}
	public void slotClicked(Slot slot) {}
	public void fillGhostRecipe(RecipeDisplay display) {}
	public void tick() {}

	/**
	 * Visibility is not read from the player's saved recipe book settings as Minecraft does, so
	 * every new screen opens with the book closed.
	 */
	public void init(int width, int height, Minecraft minecraft, boolean widthTooNarrow) {
		this.bookTop = (height - IMAGE_HEIGHT) / 2;
		this.minecraft = minecraft;
		this.widthTooNarrow = widthTooNarrow;
	}

	/** Panel's left edge; book and panel side by side when open on a wide screen. */
	public int updateScreenPosition(int width, int imageWidth) {
		boolean beside = visible && !widthTooNarrow;
		bookLeft = (width - (beside ? imageWidth : 0) - IMAGE_WIDTH) / 2;
		return beside ? bookLeft + IMAGE_WIDTH : (width - imageWidth) / 2;
	}

	public void toggleVisibility() {
		visible = !visible;
		recipesUpdated();
	}

	public void recipesUpdated() {
		if (visible) {
			updateStackedContents();
		}
	}

	protected void updateStackedContents() {
		StackedItemContents contents = new StackedItemContents();
		minecraft.player.getInventory().fillStackedContents(contents);
		menu.fillCraftSlotsStackedContents(contents);
		stackedContents = contents;
	}

	public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta) {
		if (visible) {
			g.blit(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("textures/gui/recipe_book.png"),
				bookLeft, bookTop, 1, 1, IMAGE_WIDTH, IMAGE_HEIGHT, 256, 256);
		}
	}

	@Override
	public boolean isMouseOver(double mx, double my) {
		return visible && mx >= bookLeft && my >= bookTop && mx < bookLeft + IMAGE_WIDTH
			&& my < bookTop + IMAGE_HEIGHT;
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) { return isMouseOver(e.x(), e.y()); }

	public boolean hasClickedOutside(double mx, double my, int left, int top, int imageWidth, int imageHeight) {
		return !isMouseOver(mx, my);
	}
}
