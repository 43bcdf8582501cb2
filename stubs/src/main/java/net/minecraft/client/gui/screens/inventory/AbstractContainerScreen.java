// Stand-in for Minecraft's container screen: centred slots; clicks go to the game mode.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected int imageWidth, imageHeight, titleLabelX = 8, titleLabelY = 6, leftPos, topPos;
	protected Slot hoveredSlot;

	protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title, int imageWidth, int imageHeight) {
		super(title);
		this.menu = menu;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}

	protected void containerTick() {}

	public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) {
		// This gives only the hover name, while Minecraft builds the full tooltip lines from the
		// stack.
		return List.of(stack.getHoverName());
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta) {
		extractContents(g, mx, my, delta);
		g.nextStratum();
		extractCarriedItem(g, mx, my);
		extractTooltip(g, mx, my);
	}

	public void extractContents(GuiGraphicsExtractor g, int mx, int my, float delta) {
		super.extractRenderState(g, mx, my, delta);
		extractSlots(g, mx, my);
		g.text(font, title.getString(), leftPos + titleLabelX, topPos + titleLabelY, 0xFF404040, false);
		g.text(font, Component.translatable("container.inventory").getString(), leftPos + 8,
			topPos + imageHeight - 94, 0xFF404040, false);
	}

	protected void extractSlots(GuiGraphicsExtractor g, int mx, int my) {
		hoveredSlot = null;
		for (Slot slot : menu.slots) {
			int x = leftPos + slot.x, y = topPos + slot.y;
			g.item(slot.getItem(), x, y);
			g.itemDecorations(font, slot.getItem(), x, y);
			if (isHovering(slot.x, slot.y, 16, 16, mx, my)) {
				hoveredSlot = slot;
				g.fill(x, y, x + 16, y + 16, 0x80FFFFFF);
			}
		}
	}

	protected void extractCarriedItem(GuiGraphicsExtractor g, int mx, int my) {
		g.item(menu.getCarried(), mx - 8, my - 8);
		g.itemDecorations(font, menu.getCarried(), mx - 8, my - 8);
	}

	protected void extractTooltip(GuiGraphicsExtractor g, int mx, int my) {
		if (menu.getCarried().isEmpty() && hoveredSlot != null && hoveredSlot.hasItem()) {
			ItemStack stack = hoveredSlot.getItem();
			g.setTooltipForNextFrame(font, getTooltipFromItem(minecraft, stack), stack.getTooltipImage(), mx, my);
		}
	}

	/** Relative to the panel, 1px margin. */
	protected boolean isHovering(int left, int top, int width, int height, double x, double y) {
		x -= leftPos;
		y -= topPos;
		return x >= left - 1 && x < left + width + 1 && y >= top - 1 && y < top + height + 1;
	}

	protected boolean hasClickedOutside(double mx, double my, int left, int top) {
		return mx < left || my < top || mx >= left + imageWidth || my >= top + imageHeight;
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
		if (super.mouseClicked(e, doubleClick)) {
			return true;
		}
		for (Slot slot : menu.slots) {
			if (isHovering(slot.x, slot.y, 16, 16, e.x(), e.y())) {
				// Only pickup and shift quick-move are sent here, while Minecraft also handles
				// drag splitting, double-click collecting, middle-click cloning and number-key
				// swaps.
				slotClicked(slot, slot.index, e.button(), e.hasShiftDown() ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP);
				return true;
			}
		}
		boolean outside = hasClickedOutside(e.x(), e.y(), leftPos, topPos);
		if (outside) {
			slotClicked(null, -999, e.button(), ContainerInput.PICKUP);
		}
		return outside;
	}

	protected void slotClicked(Slot slot, int slotId, int button, ContainerInput input) {
		minecraft.gameMode.handleContainerInput(menu.containerId, slot != null ? slot.index : slotId, button, input, minecraft.player);
	}

	@Override
	public void onClose() {
		minecraft.player.closeContainer();
		super.onClose();
	}
}
