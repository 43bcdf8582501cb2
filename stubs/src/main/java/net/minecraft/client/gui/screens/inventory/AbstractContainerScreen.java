// Stand-in for Minecraft's container screen base: a centred panel that draws the menu's slots and
// sends slot clicks to the game mode.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
	protected final T menu;
	protected final Component playerInventoryTitle;
	protected int imageWidth;
	protected int imageHeight;
	protected int titleLabelX = 8;
	protected int titleLabelY = 6;
	protected int inventoryLabelX = 8;
	protected int inventoryLabelY;
	protected int leftPos;
	protected int topPos;
	@Nullable
	protected Slot hoveredSlot;

	protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		this(menu, playerInventory, title, 176, 166);
	}

	protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title, int imageWidth,
									  int imageHeight) {
		super(title);
		this.menu = menu;
		this.playerInventoryTitle = Component.translatable("container.inventory");
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.inventoryLabelY = imageHeight - 94;
	}

	@Override
	public T getMenu() {
		return menu;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		extractContents(graphics, mouseX, mouseY, partialTick);
		graphics.nextStratum();
		extractCarriedItem(graphics, mouseX, mouseY);
		extractTooltip(graphics, mouseX, mouseY);
	}

	/** Background, widgets, slots, then labels. */
	public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		extractSlots(graphics, mouseX, mouseY);
		extractLabels(graphics, mouseX, mouseY);
	}

	protected void extractSlots(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		hoveredSlot = null;
		for (Slot slot : menu.slots) {
			int x = leftPos + slot.x;
			int y = topPos + slot.y;
			ItemStack stack = slot.getItem();
			graphics.item(stack, x, y);
			graphics.itemDecorations(font, stack, x, y);
			if (isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY)) {
				hoveredSlot = slot;
				graphics.fill(x, y, x + 16, y + 16, 0x80FFFFFF);
			}
		}
	}

	protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		graphics.text(font, title.getString(), leftPos + titleLabelX, topPos + titleLabelY, 0xFF404040, false);
		graphics.text(font, playerInventoryTitle.getString(), leftPos + inventoryLabelX, topPos + inventoryLabelY,
			0xFF404040, false);
	}

	protected void extractCarriedItem(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		ItemStack carried = menu.getCarried();
		if (!carried.isEmpty()) {
			graphics.item(carried, mouseX - 8, mouseY - 8);
			graphics.itemDecorations(font, carried, mouseX - 8, mouseY - 8);
		}
	}

	/** The hovered slot's item tooltip, shown only while nothing is carried. */
	protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		if (menu.getCarried().isEmpty() && hoveredSlot != null && hoveredSlot.hasItem()) {
			ItemStack stack = hoveredSlot.getItem();
			graphics.setTooltipForNextFrame(font, getTooltipFromItem(minecraft, stack), stack.getTooltipImage(),
				mouseX, mouseY);
		}
	}

	public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) {
		return List.of(stack.getHoverName());
	}

	/** Whether the point is over the rectangle given relative to the panel, with a 1px margin. */
	protected boolean isHovering(int left, int top, int width, int height, double x, double y) {
		double localX = x - leftPos;
		double localY = y - topPos;
		return localX >= left - 1 && localX < left + width + 1 && localY >= top - 1 && localY < top + height + 1;
	}

	@Nullable
	protected Slot findSlot(double mouseX, double mouseY) {
		for (Slot slot : menu.slots) {
			if (isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY)) {
				return slot;
			}
		}
		return null;
	}

	protected boolean hasClickedOutside(double mouseX, double mouseY, int left, int top) {
		return mouseX < left || mouseY < top || mouseX >= left + imageWidth || mouseY >= top + imageHeight;
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (super.mouseClicked(event, doubleClick)) {
			return true;
		}
		Slot slot = findSlot(event.x(), event.y());
		if (slot != null) {
			slotClicked(slot, slot.index, event.button(),
				event.hasShiftDown() ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP);
			return true;
		}
		if (hasClickedOutside(event.x(), event.y(), leftPos, topPos)) {
			slotClicked(null, -999, event.button(), ContainerInput.PICKUP);
			return true;
		}
		return false;
	}

	protected void slotClicked(@Nullable Slot slot, int slotId, int button, ContainerInput input) {
		if (slot != null) {
			slotId = slot.index;
		}
		minecraft.gameMode.handleContainerInput(menu.containerId, slotId, button, input, minecraft.player);
	}

	@Override
	public void tick() {
		containerTick();
	}

	protected void containerTick() {
	}

	@Override
	public void onClose() {
		minecraft.player.closeContainer();
		super.onClose();
	}
}
