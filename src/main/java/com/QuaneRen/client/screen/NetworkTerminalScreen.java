/*
 * Shows the connected network's items as a scrollable 8x3 grid, with a search box, a recipe book
 * and a 3x3 crafting grid below. Each frame, extractRenderState calls refreshEntriesIfChanged,
 * which rebuilds the deduplicated entry list from QuaneRenClientNetworkCache only when the cache
 * version changes. applyFilter then narrows that list to visibleEntries and clamps scrollRow.
 * Drawing, tooltips, clicks and wheel scrolling all turn mouse positions into indexes through
 * entryIndexAt. Grid clicks only send NetworkTerminalActionPayload actions; the client never moves
 * stacks itself. The recipe book gets first refusal on clicks, keys and typed characters.
 */
package com.QuaneRen.client.screen;

import com.QuaneRen.client.QuaneRenClientNetworkCache;
import com.QuaneRen.menu.NetworkTerminalMenu;
import com.QuaneRen.network.NetworkTerminalActionPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.recipebook.CraftingRecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Client view of a {@link NetworkTerminalMenu}: a chest-like grid of every item stored in the
 * connected QuaneRen network (deduplicated, counted), with a search box and a vanilla recipe book
 * above a 3x3 crafting grid. Clicks on the grid send actions to the server, which moves the stacks.
 */
public class NetworkTerminalScreen extends AbstractContainerScreen<NetworkTerminalMenu> implements RecipeUpdateListener {
    private static final Identifier CHEST_LOCATION = Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");
    private static final Identifier CRAFTING_TABLE_LOCATION = Identifier.withDefaultNamespace("textures/gui/container/crafting_table.png");
    private static final Identifier SCROLLER_SPRITE = Identifier.withDefaultNamespace("container/creative_inventory/scroller");
    private static final Identifier SCROLLER_DISABLED_SPRITE = Identifier.withDefaultNamespace("container/creative_inventory/scroller_disabled");
    /**
     * COLUMNS by ROWS gives 24 visible cells, each 18 pixels apart, with the first cell's top-left
     * at GRID_X, GRID_Y relative to leftPos, topPos.
     */
    private static final int COLUMNS = 8;
    private static final int ROWS = 3;
    private static final int GRID_X = 8;
    private static final int GRID_Y = 18;
    /**
     * Rows of the chest texture drawn above the crafting texture; 71 here plus 162 crafting rows
     * equals the 233-pixel image height.
     */
    private static final int BROWSER_HEIGHT = 71;
    private static final int CRAFTING_TEXTURE_V = 4;
    /**
     * The track is 14 pixels wide, and the scroller can travel 52 - 15 = 37 pixels.
     */
    private static final int SCROLLBAR_X = 153;
    private static final int SCROLLBAR_HEIGHT = 52;
    private static final int SCROLLER_HEIGHT = 15;

    private final RecipeBookComponent<?> recipeBookComponent;
    /**
     * Set in init when the screen is narrower than 379 pixels; while it is true and the book is
     * visible, the book covers the grid, so hovering, clicks and tooltips are suppressed.
     */
    private boolean widthTooNarrow;
    private EditBox searchBox;
    /**
     * Kept apart from the EditBox so the query survives init running again, which creates a fresh
     * box.
     */
    private String searchText = "";
    /**
     * Entries sorted by count; visibleEntries is either this same list or a filtered subset, and
     * neither is changed after it is built.
     */
    private List<Entry> allEntries = List.of();
    private List<Entry> visibleEntries = List.of();
    /**
     * Starts at -1 so the first frame rebuilds the entries whenever the cache reports any other
     * version.
     */
    private int seenCacheVersion = -1;
    /**
     * Index of the first visible row, kept between 0 and maxScrollRow.
     */
    private int scrollRow;
    private boolean draggingScrollbar;

    public NetworkTerminalScreen(final NetworkTerminalMenu menu, final Inventory playerInventory, final Component title) {
        super(menu, playerInventory, title, 176, 233);
        this.recipeBookComponent = new CraftingRecipeBookComponent(menu);
    }

    @Override
    protected void init() {
        super.init();
        this.titleLabelX = 29;
        this.titleLabelY = BROWSER_HEIGHT + 2;
        this.widthTooNarrow = this.width < 379;
        this.recipeBookComponent.init(this.width, this.height, this.minecraft, this.widthTooNarrow);
        // The recipe book shifts leftPos when it is open, so every later position is taken from
        // leftPos after this call.
        this.leftPos = this.recipeBookComponent.updateScreenPosition(this.width, this.imageWidth);
        this.addRenderableWidget(new ImageButton(this.leftPos + 5, this.recipeBookButtonY(), 20, 18,
            RecipeBookComponent.RECIPE_BUTTON_SPRITES, button -> {
                this.recipeBookComponent.toggleVisibility();
                this.leftPos = this.recipeBookComponent.updateScreenPosition(this.width, this.imageWidth);
                button.setPosition(this.leftPos + 5, this.recipeBookButtonY());
                this.searchBox.setX(this.leftPos + 8);
            }));
        this.addWidget(this.recipeBookComponent);
        this.searchBox = new EditBox(this.font, this.leftPos + 8, this.topPos + 4, 161, 12,
            Component.translatable("itemGroup.search"));
        this.searchBox.setMaxLength(50);
        // Restores the query after a resize or re-init.
        this.searchBox.setValue(this.searchText);
        // Every edit refilters immediately and re-clamps the scroll position.
        this.searchBox.setResponder(value -> {
            this.searchText = value;
            this.applyFilter();
        });
        this.addRenderableWidget(this.searchBox);
        // Called here because the box is new; the hint depends on whether allEntries is empty.
        this.updateSearchHint();
    }

    // recipe book button sits beside the crafting grid, below the browser
    private int recipeBookButtonY() {
        return this.topPos + NetworkTerminalMenu.CRAFTING_SECTION_OFFSET_Y + 34;
    }

    /**
     * One representative stack with count 1, plus the total as a long so large sums across many
     * stacks do not overflow an int.
     */
    private record Entry(ItemStack stack, long count) {
    }

    /** Hash/equality by item type + components, ignoring count. */
    private record StackKey(ItemStack stack) {
        @Override
        public boolean equals(final Object other) {
            return other instanceof StackKey key && ItemStack.isSameItemSameComponents(this.stack, key.stack);
        }

        @Override
        public int hashCode() {
            return ItemStack.hashItemAndComponents(this.stack);
        }
    }

    /**
     * Cheap when nothing changed: the whole rebuild is skipped unless the cache version moved.
     */
    private void refreshEntriesIfChanged() {
        if (this.seenCacheVersion == QuaneRenClientNetworkCache.version()) {
            return;
        }
        this.seenCacheVersion = QuaneRenClientNetworkCache.version();
        Map<StackKey, Long> counts = new HashMap<>();
        // Each stack is keyed by a count-1 copy and its count is summed, so a 64 stack and a 10
        // stack of the same item become one entry of 74.
        QuaneRenClientNetworkCache.forEachStack(this.menu.containerId, stack ->
            counts.merge(new StackKey(stack.copyWithCount(1)), (long) stack.getCount(), Long::sum));
        List<Entry> entries = new ArrayList<>(counts.size());
        counts.forEach((key, count) -> entries.add(new Entry(key.stack(), count)));
        // Largest totals first; equal totals are ordered by display name.
        entries.sort(Comparator.comparingLong(Entry::count).reversed()
            .thenComparing(entry -> entry.stack().getHoverName().getString()));
        this.allEntries = entries;
        // Re-applies the current query, so a network update keeps the search results.
        this.applyFilter();
        this.updateSearchHint();
    }

    private void updateSearchHint() {
        String key = this.allEntries.isEmpty() ? "gui.quaneren.network_terminal.empty"
            : "gui.quaneren.network_terminal.search";
        this.searchBox.setHint(Component.translatable(key).withStyle(ChatFormatting.DARK_GRAY));
    }

    private void applyFilter() {
        // The query is trimmed and lowercased, so "  Stone " becomes "stone"; it matches the
        // lowercased display name or the registry id string.
        String query = this.searchText.trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            // Shares the list instead of copying it.
            this.visibleEntries = this.allEntries;
        } else {
            List<Entry> filtered = new ArrayList<>();
            for (Entry entry : this.allEntries) {
                String name = entry.stack().getHoverName().getString().toLowerCase(Locale.ROOT);
                String id = BuiltInRegistries.ITEM.getKey(entry.stack().getItem()).toString();
                if (name.contains(query) || id.contains(query)) {
                    filtered.add(entry);
                }
            }
            this.visibleEntries = filtered;
        }
        // Filtering can shrink the list, so the old scroll row may now be past the end.
        this.scrollRow = Mth.clamp(this.scrollRow, 0, this.maxScrollRow());
    }

    private int maxScrollRow() {
        // Rows needed, rounded up, minus the three shown: 30 entries give (30 + 7) / 8 = 4 rows,
        // so the maximum is 1, and up to 24 entries give 0.
        return Math.max(0, (this.visibleEntries.size() + COLUMNS - 1) / COLUMNS - ROWS);
    }

    /** @return index into visibleEntries for the slot under the mouse, -1 for an empty cell, -2 outside the grid. */
    private int entryIndexAt(final double mouseX, final double mouseY) {
        // The +1 starts each 18-pixel hit cell one pixel before the item, covering the slot
        // border. A mouse at leftPos + 25, topPos + 36 gives local 18, 19, which is column 1, row
        // 1, so the index is (scrollRow + 1) * 8 + 1.
        int localX = (int) Math.floor(mouseX) - this.leftPos - GRID_X + 1;
        int localY = (int) Math.floor(mouseY) - this.topPos - GRID_Y + 1;
        if (localX < 0 || localY < 0 || localX >= COLUMNS * 18 || localY >= ROWS * 18) {
            return -2;
        }
        int index = (this.scrollRow + localY / 18) * COLUMNS + localX / 18;
        // A cell past the last entry yields -1, so callers can tell an empty cell inside the grid
        // from a point outside it.
        return index < this.visibleEntries.size() ? index : -1;
    }

    /**
     * 999 stays "999", 1234 becomes "1.2k", 12345 becomes "12k" (truncated), 2500000 becomes
     * "2.5M". The one-decimal form rounds, so 9999 shows as "10.0k". Locale.ROOT keeps the decimal
     * point a dot.
     */
    private static String formatCount(final long count) {
        if (count < 1000L) {
            return Long.toString(count);
        }
        if (count < 1_000_000L) {
            return count < 10_000L ? String.format(Locale.ROOT, "%.1fk", count / 1000.0) : count / 1000L + "k";
        }
        return count < 10_000_000L ? String.format(Locale.ROOT, "%.1fM", count / 1_000_000.0) : count / 1_000_000L + "M";
    }

    private void sendAction(final NetworkTerminalActionPayload.Action action, final ItemStack template) {
        // Only the request is sent; the visible grid changes once the server's result reaches the
        // client cache and bumps its version.
        ClientPlayNetworking.send(new NetworkTerminalActionPayload(this.menu.containerId, action, template));
    }

    public void onNetworkUpdated() {
        // Delegates to QuaneRenRecipeBookRefresher with this screen's recipe book component.
        QuaneRenRecipeBookRefresher.refresh(this.recipeBookComponent);
    }

    public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
                                   final float partialTick) {
        // Refreshed first so the background pass draws the current entries.
        this.refreshEntriesIfChanged();
        // When the book covers the grid, only the background is drawn (it includes the entry
        // grid), skipping slots and labels.
        if (this.recipeBookComponent.isVisible() && this.widthTooNarrow) {
            this.extractBackground(graphics, mouseX, mouseY, partialTick);
        } else {
            super.extractContents(graphics, mouseX, mouseY, partialTick);
        }
        // Separate strata put the book above the screen, and then the carried item and tooltips
        // above the book.
        graphics.nextStratum();
        this.recipeBookComponent.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.nextStratum();
        this.extractCarriedItem(graphics, mouseX, mouseY);
        this.extractTooltip(graphics, mouseX, mouseY);
        this.extractEntryTooltip(graphics, mouseX, mouseY);
        this.recipeBookComponent.extractTooltip(graphics, mouseX, mouseY, this.hoveredSlot);
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
                                  final float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int x = this.leftPos;
        int y = this.topPos;
        // chest-shaped browser: top (title strip + 3 item rows) from generic_54, the rest from the
        // crafting table texture
        graphics.blit(RenderPipelines.GUI_TEXTURED, CHEST_LOCATION, x, y,
            0.0F, 0.0F, this.imageWidth, BROWSER_HEIGHT, 256, 256);
        // Starts 4 pixels down the crafting texture and fills the remaining 162 rows of the image.
        graphics.blit(RenderPipelines.GUI_TEXTURED, CRAFTING_TABLE_LOCATION, x, y + BROWSER_HEIGHT,
            0.0F, CRAFTING_TEXTURE_V, this.imageWidth, 162,
            256, 256);
        // scrollbar track + creative scroller
        int trackX = x + SCROLLBAR_X;
        int trackY = y + GRID_Y;
        // A 1-pixel light border around a dark 14 by 52 track.
        graphics.fill(trackX - 1, trackY - 1, trackX + 14 + 1, trackY + SCROLLBAR_HEIGHT + 1, 0xFF8B8B8B);
        graphics.fill(trackX, trackY, trackX + 14, trackY + SCROLLBAR_HEIGHT, 0xFF373737);
        int maxScroll = this.maxScrollRow();
        // The scroller moves proportionally with integer division: with maxScroll 2 and scrollRow
        // 1 it sits 37 * 1 / 2 = 18 pixels down. It stays at the top, with the disabled sprite,
        // when nothing can scroll.
        int scrollerY = trackY + (maxScroll == 0 ? 0 : (SCROLLBAR_HEIGHT - SCROLLER_HEIGHT) * this.scrollRow / maxScroll);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, maxScroll == 0 ? SCROLLER_DISABLED_SPRITE : SCROLLER_SPRITE,
            trackX + 1, scrollerY, 12, SCROLLER_HEIGHT);
        this.extractEntries(graphics, mouseX, mouseY);
    }

    private void extractEntries(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
        int hovered = this.entryIndexAt(mouseX, mouseY);
        // Absolute index of the top-left visible cell; the loop stops at 24 cells or at the end of
        // the list, whichever comes first.
        int first = this.scrollRow * COLUMNS;
        for (int i = 0; i < ROWS * COLUMNS && first + i < this.visibleEntries.size(); i++) {
            Entry entry = this.visibleEntries.get(first + i);
            int itemX = this.leftPos + GRID_X + (i % COLUMNS) * 18;
            int itemY = this.topPos + GRID_Y + (i / COLUMNS) * 18;
            graphics.item(entry.stack(), itemX, itemY);
            // The representative stacks have count 1, so no count number is drawn here; the stored
            // total is drawn separately below.
            graphics.itemDecorations(this.font, entry.stack(), itemX, itemY);
            if (entry.count() > 1L) {
                this.extractSmallCount(graphics, formatCount(entry.count()), itemX, itemY);
            }
            // The hovered index is absolute, so it is compared with first + i rather than i.
            if (first + i == hovered) {
                // Translucent white overlay on the hovered cell.
                graphics.fill(itemX, itemY, itemX + 16, itemY + 16, 0x80FFFFFF);
            }
        }
    }

    /** Draws the stored count at half scale in the slot's bottom-right corner. */
    private void extractSmallCount(final GuiGraphicsExtractor graphics, final String text, final int itemX,
                                   final int itemY) {
        graphics.pose().pushMatrix();
        // Moves the origin to the slot's bottom-right corner before halving the scale. The
        // negative width and line-height offsets then right-align the text against that corner at
        // half size.
        graphics.pose().translate(itemX + 17, itemY + 17);
        graphics.pose().scale(0.5F, 0.5F);
        graphics.text(this.font, text, -this.font.width(text), -this.font.lineHeight, 0xFFFFFFFF, true);
        graphics.pose().popMatrix();
    }

    private void extractEntryTooltip(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
        // No entry tooltip is shown while an item is carried, because a click then inserts rather
        // than takes, nor while the book covers the grid.
        if (!this.menu.getCarried().isEmpty() || this.widthTooNarrow && this.recipeBookComponent.isVisible()) {
            return;
        }
        int index = this.entryIndexAt(mouseX, mouseY);
        // Both -1 (empty cell) and -2 (outside the grid) mean no tooltip.
        if (index < 0) {
            return;
        }
        Entry entry = this.visibleEntries.get(index);
        List<Component> lines = new ArrayList<>(getTooltipFromItem(this.minecraft, entry.stack()));
        // The tooltip shows the exact stored total, unlike the abbreviated count on the slot.
        lines.add(Component.translatable("gui.quaneren.network_terminal.stored", entry.count())
            .withStyle(ChatFormatting.GRAY));
        graphics.setTooltipForNextFrame(this.font, lines, entry.stack().getTooltipImage(), mouseX, mouseY);
    }

    @Override
    protected void extractSlots(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
        super.extractSlots(graphics, mouseX, mouseY);
        // Drawn after the slots so the ghost recipe shows over the crafting grid.
        this.recipeBookComponent.extractGhostRecipe(graphics, true);
    }

    @Override
    public boolean mouseClicked(final MouseButtonEvent event, final boolean doubleClick) {
        // The book gets the click first and keeps focus if it used it.
        if (this.recipeBookComponent.mouseClicked(event, doubleClick)) {
            this.setFocused(this.recipeBookComponent);
            return true;
        }
        // When the book covers the grid, every other click is swallowed so nothing beneath it
        // reacts.
        if (this.widthTooNarrow && this.recipeBookComponent.isVisible()) {
            return true;
        }
        if (!this.searchBox.isMouseOver(event.x(), event.y())) {
            this.searchBox.setFocused(false);
        }
        // Clicking the track only starts a drag when there is something to scroll.
        if (this.isOverScrollbar(event.x(), event.y()) && this.maxScrollRow() > 0) {
            this.draggingScrollbar = true;
            this.scrollToMouse(event.y());
            return true;
        }
        int index = this.entryIndexAt(event.x(), event.y());
        // Left or right clicks anywhere in the grid area are consumed, even on empty cells. While
        // carrying, a left click inserts the whole carried stack and a right click inserts one
        // item, whatever cell is under the mouse. With an empty hand, shift takes into the
        // inventory, a left click takes a stack and a right click takes half, using the count-1
        // representative as the template.
        if (index != -2 && (event.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT || event.button() == GLFW.GLFW_MOUSE_BUTTON_RIGHT)) {
            boolean left = event.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT;
            if (!this.menu.getCarried().isEmpty()) {
                this.sendAction(left ? NetworkTerminalActionPayload.Action.INSERT_CARRIED
                    : NetworkTerminalActionPayload.Action.INSERT_ONE, ItemStack.EMPTY);
            } else if (index >= 0) {
                ItemStack template = this.visibleEntries.get(index).stack();
                if (event.hasShiftDown()) {
                    this.sendAction(NetworkTerminalActionPayload.Action.TAKE_TO_INVENTORY, template);
                } else {
                    this.sendAction(left ? NetworkTerminalActionPayload.Action.TAKE_STACK
                        : NetworkTerminalActionPayload.Action.TAKE_HALF, template);
                }
            }
            return true;
        }
        // Other buttons, and clicks outside the grid, go to normal slot handling.
        return super.mouseClicked(event, doubleClick);
    }

    private boolean isOverScrollbar(final double mouseX, final double mouseY) {
        double localX = mouseX - this.leftPos - SCROLLBAR_X;
        double localY = mouseY - this.topPos - GRID_Y;
        // Same 14 by 52 area as the drawn track.
        return localX >= 0.0 && localX < 14.0 && localY >= 0.0 && localY < SCROLLBAR_HEIGHT;
    }

    private void scrollToMouse(final double mouseY) {
        // Centres the scroller on the cursor: relative y GRID_Y + 7.5 gives fraction 0, and GRID_Y
        // + 44.5 gives 1. With maxScroll 4, a fraction of 0.6 becomes 2.4, which rounds to row 2;
        // clamping handles a cursor beyond the track.
        double fraction = (mouseY - this.topPos - GRID_Y - SCROLLER_HEIGHT / 2.0) / (SCROLLBAR_HEIGHT - SCROLLER_HEIGHT);
        this.scrollRow = Mth.clamp((int) Math.round(fraction * this.maxScrollRow()), 0, this.maxScrollRow());
    }

    @Override
    public boolean mouseDragged(final MouseButtonEvent event, final double dx, final double dy) {
        // The drag keeps scrolling even after the pointer leaves the track, until the button is
        // released.
        if (this.draggingScrollbar) {
            this.scrollToMouse(event.y());
            return true;
        }
        return this.recipeBookComponent.mouseDragged(event, dx, dy) || super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean mouseReleased(final MouseButtonEvent event) {
        if (this.draggingScrollbar) {
            // Ends the drag and consumes the release, so it is not passed on as a slot release.
            this.draggingScrollbar = false;
            return true;
        }
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseScrolled(final double x, final double y, final double scrollX, final double scrollY) {
        if (this.entryIndexAt(x, y) != -2 || this.isOverScrollbar(x, y)) {
            // Each wheel event moves one row whatever its magnitude; a positive scrollY (wheel up)
            // moves toward the top.
            this.scrollRow = Mth.clamp(this.scrollRow - (int) Math.signum(scrollY), 0, this.maxScrollRow());
            return true;
        }
        return super.mouseScrolled(x, y, scrollX, scrollY);
    }

    @Override
    public boolean keyPressed(final KeyEvent event) {
        if (this.recipeBookComponent.keyPressed(event)) {
            return true;
        }
        // While the box is focused, every key but escape goes to it, so letters do not trigger
        // screen shortcuts; escape falls through to close the screen.
        if (this.searchBox.isFocused() && !event.isEscape()) {
            this.searchBox.keyPressed(event);
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean charTyped(final CharacterEvent event) {
        if (this.recipeBookComponent.charTyped(event)) {
            return true;
        }
        if (this.searchBox.isFocused()) {
            return this.searchBox.charTyped(event);
        }
        return super.charTyped(event);
    }

    @Override
    public boolean isInputCaptured() {
        // Reports captured input while the search box is focused or the book wants input.
        return super.isInputCaptured() || this.recipeBookComponent.capturesInput() || this.searchBox.isFocused();
    }

    @Override
    protected boolean isHovering(final int left, final int top, final int width, final int height, final double x,
                                 final double y) {
        // Slot hover is disabled while the book covers the container.
        return (!this.widthTooNarrow || !this.recipeBookComponent.isVisible())
            && super.isHovering(left, top, width, height, x, y);
    }

    protected boolean hasClickedOutside(final double mx, final double my, final int xo, final int yo) {
        // Counts as outside only when the point is off the container image and the book also
        // reports it outside, so clicks on an open book are not treated as outside clicks.
        boolean clickedOutside = mx < xo || my < yo
            || mx >= xo + this.imageWidth || my >= yo + this.imageHeight;
        return this.recipeBookComponent.hasClickedOutside(mx, my, this.leftPos, this.topPos,
            this.imageWidth, this.imageHeight) && clickedOutside;
    }

    @Override
    protected void slotClicked(@Nullable final Slot slot, final int slotId, final int buttonNum,
                               final ContainerInput containerInput) {
        super.slotClicked(slot, slotId, buttonNum, containerInput);
        // The book is told about slot clicks after the normal handling.
        this.recipeBookComponent.slotClicked(slot);
    }

    @Override
    public void containerTick() {
        super.containerTick();
        // Ticks the book together with the container.
        this.recipeBookComponent.tick();
    }

    public void recipesUpdated() {
        // Passes recipe updates from the RecipeUpdateListener interface straight to the book.
        this.recipeBookComponent.recipesUpdated();
    }

    public void fillGhostRecipe(final RecipeDisplay display) {
        this.recipeBookComponent.fillGhostRecipe(display);
    }
}
