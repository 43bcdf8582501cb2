// Stand-in for Minecraft's player inventory: 0-8 hotbar, 9-35 main.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
	public final Player player;
	/**
	 * selected is never changed in this stub, so the selected item is always slot 0; Minecraft
	 * tracks the hotbar selection.
	 */
	private int selected;

	public Inventory(Player player) {
		// Only the 36 item slots exist here, while Minecraft's inventory also holds armor and
		// off-hand slots.
		super(36);
		this.player = player;
	}

	public ItemStack getSelectedItem() {
		return getItem(selected);
	}

	public int getFreeSlot() {
		for (int i = 0; i < getContainerSize(); i++) {
			if (getItem(i).isEmpty()) {
				return i;
			}
		}
		return -1;
	}

	public int getSlotWithRemainingSpace(ItemStack stack) {
		for (int i = 0; i < getContainerSize(); i++) {
			ItemStack here = getItem(i);
			if (!here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack) && here.getCount() < getMaxStackSize(here)) {
				return i;
			}
		}
		return -1;
	}

	/** Moves what fits out of the stack, topping up first; true when all fit. */
	public boolean add(ItemStack stack) {
		while (!stack.isEmpty()) {
			int slot = getSlotWithRemainingSpace(stack);
			if (slot >= 0) {
				int moved = Math.min(stack.getCount(), getMaxStackSize(stack) - getItem(slot).getCount());
				getItem(slot).grow(moved);
				stack.shrink(moved);
			} else if ((slot = getFreeSlot()) >= 0) {
				setItem(slot, stack.split(getMaxStackSize(stack)));
			} else {
				return false;
			}
		}
		setChanged();
		return true;
	}

	public void fillStackedContents(StackedItemContents contents) {
		for (int i = 0; i < getContainerSize(); i++) {
			contents.accountStack(getItem(i));
		}
	}
}
