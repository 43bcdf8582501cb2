// Stand-in for Minecraft's recipe book panel. It starts hidden; when shown it sits left of the
// container panel (or over it on a narrow screen) and keeps a count of the items the player can use.
// It lists no recipes: its own search text only takes typed characters while it is focused.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.crafting.display.RecipeDisplay;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public abstract class RecipeBookComponent<T extends RecipeBookMenu> implements GuiEventListener {
	public static final WidgetSprites RECIPE_BUTTON_SPRITES = new WidgetSprites(
		Identifier.withDefaultNamespace("recipe_book/button"),
		Identifier.withDefaultNamespace("recipe_book/button_highlighted"));
	public static final int IMAGE_WIDTH = 147;
	public static final int IMAGE_HEIGHT = 166;
	private static final Identifier RECIPE_BOOK_LOCATION = Identifier.withDefaultNamespace("textures/gui/recipe_book.png");

	protected final T menu;
	@Nullable
	protected Minecraft minecraft;
	private int width;
	private int height;
	private boolean widthTooNarrow;
	private boolean visible;
	private boolean focused;
	private int bookLeft;
	private StackedItemContents stackedContents = new StackedItemContents();
	private final StringBuilder search = new StringBuilder();
	@Nullable
	private RecipeDisplay ghostRecipe;

	protected RecipeBookComponent(T menu) {
		this.menu = menu;
	}

	public void init(int width, int height, Minecraft minecraft, boolean widthTooNarrow) {
		this.width = width;
		this.height = height;
		this.minecraft = minecraft;
		this.widthTooNarrow = widthTooNarrow;
		this.bookLeft = (width - IMAGE_WIDTH) / 2;
		if (visible) {
			updateStackedContents();
		}
	}

	/**
	 * Returns the container panel's left edge: centred when the book is hidden or the screen is narrow,
	 * otherwise book and panel are centred together with the book on the left.
	 */
	public int updateScreenPosition(int width, int imageWidth) {
		if (visible && !widthTooNarrow) {
			bookLeft = (width - imageWidth - IMAGE_WIDTH) / 2;
			return bookLeft + IMAGE_WIDTH;
		}
		bookLeft = (width - IMAGE_WIDTH) / 2;
		return (width - imageWidth) / 2;
	}

	public void toggleVisibility() {
		setVisible(!visible);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (visible) {
			updateStackedContents();
		} else {
			focused = false;
		}
	}

	public boolean isVisible() {
		return visible;
	}

	/** Recounts the items the player and the menu's crafting slots offer. */
	protected void updateStackedContents() {
		StackedItemContents contents = new StackedItemContents();
		minecraft.player.getInventory().fillStackedContents(contents);
		menu.fillCraftSlotsStackedContents(contents);
		stackedContents = contents;
	}

	public StackedItemContents stackedContents() {
		return stackedContents;
	}

	public String searchText() {
		return search.toString();
	}

	@Nullable
	public RecipeDisplay ghostRecipe() {
		return ghostRecipe;
	}

	public int bookLeft() {
		return bookLeft;
	}

	public int bookTop() {
		return (height - IMAGE_HEIGHT) / 2;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		if (visible) {
			graphics.blit(RenderPipelines.GUI_TEXTURED, RECIPE_BOOK_LOCATION, bookLeft, bookTop(), 1.0F, 1.0F,
				IMAGE_WIDTH, IMAGE_HEIGHT, 256, 256);
		}
	}

	/** No recipe buttons are drawn, so there is nothing to show a tooltip for. */
	public void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY, @Nullable Slot hoveredSlot) {
	}

	/** The ghost recipe is kept as data only; nothing is drawn for it. */
	public void extractGhostRecipe(GuiGraphicsExtractor graphics, boolean isBiggerResultSlot) {
	}

	@Override
	public boolean isMouseOver(double mouseX, double mouseY) {
		return visible && mouseX >= bookLeft && mouseY >= bookTop() && mouseX < bookLeft + IMAGE_WIDTH
			&& mouseY < bookTop() + IMAGE_HEIGHT;
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		return isMouseOver(event.x(), event.y());
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		return false;
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		if (!capturesInput() || event.key() != GLFW.GLFW_KEY_BACKSPACE) {
			return false;
		}
		if (search.length() > 0) {
			search.setLength(search.length() - 1);
		}
		return true;
	}

	@Override
	public boolean charTyped(CharacterEvent event) {
		if (!capturesInput() || event.codepoint() < ' ' || event.codepoint() == 127) {
			return false;
		}
		search.appendCodePoint(event.codepoint());
		return true;
	}

	@Override
	public void setFocused(boolean focused) {
		this.focused = focused && visible;
	}

	@Override
	public boolean isFocused() {
		return focused;
	}

	/** The book takes the keyboard while it is open and focused. */
	public boolean capturesInput() {
		return visible && focused;
	}

	/** True unless the book is open and the point is on it; the panel rectangle is the screen's business. */
	public boolean hasClickedOutside(double mouseX, double mouseY, int left, int top, int imageWidth, int imageHeight) {
		return !isMouseOver(mouseX, mouseY);
	}

	/** Clicking a slot drops the ghost recipe. */
	public void slotClicked(@Nullable Slot slot) {
		if (slot != null) {
			ghostRecipe = null;
		}
	}

	public void tick() {
	}

	/** The known recipes changed; the stand-in lists none, so only the counts are refreshed. */
	public void recipesUpdated() {
		if (visible) {
			updateStackedContents();
		}
	}

	public void fillGhostRecipe(RecipeDisplay display) {
		ghostRecipe = display;
	}
}
