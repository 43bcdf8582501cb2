// Stand-in for Minecraft's container screen with a recipe book: a toggle button, the book left of the
// panel, and input offered to the book first.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.crafting.display.RecipeDisplay;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractRecipeBookScreen<T extends RecipeBookMenu> extends AbstractContainerScreen<T>
	implements RecipeUpdateListener {
	private final RecipeBookComponent<?> recipeBookComponent;
	private boolean widthTooNarrow;

	protected AbstractRecipeBookScreen(T menu, RecipeBookComponent<?> recipeBookComponent, Inventory playerInventory,
									   Component title) {
		super(menu, playerInventory, title);
		this.recipeBookComponent = recipeBookComponent;
	}

	@Override
	protected void init() {
		super.init();
		widthTooNarrow = width < 379;
		recipeBookComponent.init(width, height, minecraft, widthTooNarrow);
		leftPos = recipeBookComponent.updateScreenPosition(width, imageWidth);
		addRenderableWidget(new ImageButton(leftPos + 5, recipeBookButtonY(), 20, 18,
			RecipeBookComponent.RECIPE_BUTTON_SPRITES, button -> {
				recipeBookComponent.toggleVisibility();
				leftPos = recipeBookComponent.updateScreenPosition(width, imageWidth);
				button.setPosition(leftPos + 5, recipeBookButtonY());
			}));
		addWidget(recipeBookComponent);
	}

	protected int recipeBookButtonY() {
		return height / 2 - 49;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		if (recipeBookComponent.isVisible() && widthTooNarrow) {
			extractBackground(graphics, mouseX, mouseY, partialTick);
		} else {
			extractContents(graphics, mouseX, mouseY, partialTick);
		}
		graphics.nextStratum();
		recipeBookComponent.extractRenderState(graphics, mouseX, mouseY, partialTick);
		graphics.nextStratum();
		extractCarriedItem(graphics, mouseX, mouseY);
		extractTooltip(graphics, mouseX, mouseY);
		recipeBookComponent.extractTooltip(graphics, mouseX, mouseY, hoveredSlot);
	}

	@Override
	protected void extractSlots(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		super.extractSlots(graphics, mouseX, mouseY);
		recipeBookComponent.extractGhostRecipe(graphics, true);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (recipeBookComponent.mouseClicked(event, doubleClick)) {
			setFocused(recipeBookComponent);
			return true;
		}
		if (widthTooNarrow && recipeBookComponent.isVisible()) {
			return true;
		}
		return super.mouseClicked(event, doubleClick);
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		return recipeBookComponent.mouseDragged(event, dragX, dragY) || super.mouseDragged(event, dragX, dragY);
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		return recipeBookComponent.keyPressed(event) || super.keyPressed(event);
	}

	@Override
	public boolean charTyped(CharacterEvent event) {
		return recipeBookComponent.charTyped(event) || super.charTyped(event);
	}

	@Override
	public boolean isInputCaptured() {
		return super.isInputCaptured() || recipeBookComponent.capturesInput();
	}

	@Override
	protected boolean isHovering(int left, int top, int width, int height, double x, double y) {
		return (!widthTooNarrow || !recipeBookComponent.isVisible()) && super.isHovering(left, top, width, height, x, y);
	}

	@Override
	protected boolean hasClickedOutside(double mouseX, double mouseY, int left, int top) {
		return super.hasClickedOutside(mouseX, mouseY, left, top)
			&& recipeBookComponent.hasClickedOutside(mouseX, mouseY, leftPos, topPos, imageWidth, imageHeight);
	}

	@Override
	protected void slotClicked(@Nullable Slot slot, int slotId, int button, ContainerInput input) {
		super.slotClicked(slot, slotId, button, input);
		recipeBookComponent.slotClicked(slot);
	}

	@Override
	protected void containerTick() {
		super.containerTick();
		recipeBookComponent.tick();
	}

	@Override
	public void recipesUpdated() {
		recipeBookComponent.recipesUpdated();
	}

	@Override
	public void fillGhostRecipe(RecipeDisplay display) {
		recipeBookComponent.fillGhostRecipe(display);
	}
}
