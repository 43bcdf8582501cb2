// Stand-in for Minecraft's container menu: slots, the carried stack, clicks and syncing to the client.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
	public static final int SLOT_CLICKED_OUTSIDE = -999;
	public final List<Slot> slots = new ArrayList<>();
	public final int containerId;
	@Nullable
	private final MenuType<?> menuType;
	private final List<ItemStack> remoteSlots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;
	private ItemStack remoteCarried = ItemStack.EMPTY;
	private int stateId;
	@Nullable
	private ContainerSynchronizer synchronizer;

	protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		remoteSlots.add(ItemStack.EMPTY);
		return slot;
	}

	/** Main inventory (9-35) in three rows, the hotbar (0-8) 58 px below them. */
	protected void addStandardInventorySlots(Container inventory, int left, int top) {
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				addSlot(new Slot(inventory, 9 + row * 9 + col, left + col * 18, top + row * 18));
			}
		}
		for (int col = 0; col < 9; col++) {
			addSlot(new Slot(inventory, col, left + col * 18, top + 58));
		}
	}

	public Slot getSlot(int slot) {
		return slots.get(slot);
	}

	public boolean isValidSlotIndex(int slot) {
		return slot == -1 || slot == SLOT_CLICKED_OUTSIDE || slot >= 0 && slot < slots.size();
	}

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack stack) {
		carried = stack;
	}

	public int incrementStateId() {
		stateId = stateId + 1 & 32767;
		return stateId;
	}

	public void setRemoteSlot(int slot, ItemStack stack) {
		remoteSlots.set(slot, stack.copy());
	}

	/** A slot update from the server, on the client's copy. */
	public void setItem(int slot, int stateId, ItemStack stack) {
		getSlot(slot).set(stack);
		this.stateId = stateId;
	}

	public void setSynchronizer(ContainerSynchronizer synchronizer) {
		this.synchronizer = synchronizer;
		for (int i = 0; i < slots.size(); i++) {
			remoteSlots.set(i, ItemStack.EMPTY);
		}
		remoteCarried = ItemStack.EMPTY;
		// The first sync here sends one change per non-empty slot, while Minecraft sends every
		// slot at once as initial data.
		broadcastChanges();
	}

	/** Sends the slots and carried stack that changed since last sent. */
	public void broadcastChanges() {
		for (int i = 0; i < slots.size(); i++) {
			ItemStack current = slots.get(i).getItem();
			if (!ItemStack.matches(current, remoteSlots.get(i))) {
				remoteSlots.set(i, current.copy());
				if (synchronizer != null) {
					synchronizer.sendSlotChange(this, i, current.copy());
				}
			}
		}
		if (!ItemStack.matches(carried, remoteCarried)) {
			remoteCarried = carried.copy();
			if (synchronizer != null) {
				synchronizer.sendCarriedChange(this, carried.copy());
			}
		}
	}

	public void slotsChanged(Container container) {
	}

	public abstract ItemStack quickMoveStack(Player player, int slot);

	public abstract boolean stillValid(Player player);

	protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
		// Only the block is checked in this stub; Minecraft also requires the player to be within
		// reach of the position.
		return access.evaluate((level, pos) -> level.getBlockState(pos).is(block), true);
	}

	public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
		return true;
	}

	/** Shift repeats quickMoveStack; buttons 0/1 take all/half or put all/one; outside drops. */
	public void clicked(int slotId, int button, ContainerInput input, Player player) {
		// THROW and any other input not matched below do nothing in this stub, whereas Minecraft
		// throws items out of the slot.
		if (input == ContainerInput.QUICK_MOVE && slotId >= 0) {
			Slot slot = slots.get(slotId);
			for (ItemStack moved = quickMoveStack(player, slotId); !moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved); ) {
				moved = quickMoveStack(player, slotId);
			}
		} else if (input == ContainerInput.PICKUP && slotId == SLOT_CLICKED_OUTSIDE) {
			player.drop(button == 0 ? carried : carried.split(1), true, Prediction.PREDICTED);
		} else if (input == ContainerInput.PICKUP && slotId >= 0) {
			Slot slot = slots.get(slotId);
			ItemStack inSlot = slot.getItem();
			if (carried.isEmpty()) {
				if (!inSlot.isEmpty() && slot.mayPickup(player)) {
					carried = slot.remove(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
					slot.onTake(player, carried);
				}
			} else if (slot.mayPlace(carried)) {
				if (inSlot.isEmpty() || ItemStack.isSameItemSameComponents(inSlot, carried)) {
					int amount = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried) - inSlot.getCount());
					if (inSlot.isEmpty()) {
						slot.setByPlayer(carried.split(amount));
					} else if (amount > 0) {
						inSlot.grow(amount);
						carried.shrink(amount);
						slot.setChanged();
					}
				} else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
					slot.setByPlayer(carried);
					carried = inSlot;
				}
			} else if (ItemStack.isSameItemSameComponents(inSlot, carried) && carried.getCount() + inSlot.getCount() <= carried.getMaxStackSize()) {
				carried.grow(slot.remove(inSlot.getCount()).getCount());
				slot.onTake(player, inSlot);
			}
		}
	}

	/** Tops up matching stacks in [start, end), then fills empty slots; true if anything moved. */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++) {
			for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
				Slot slot = slots.get(reverse ? end - 1 - k : start + k);
				ItemStack target = slot.getItem();
				if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
					int add = Math.min(stack.getCount(), slot.getMaxStackSize(target) - target.getCount());
					if (add > 0) {
						target.grow(add);
						stack.shrink(add);
						slot.setChanged();
						moved = true;
					}
				} else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
					slot.setByPlayer(stack.split(slot.getMaxStackSize(stack)));
					moved = true;
				}
			}
		}
		return moved;
	}

	/** Gives the container's stacks to the player, dropping what does not fit. */
	protected void clearContainer(Player player, Container container) {
		for (int i = 0; i < container.getContainerSize(); i++) {
			ItemStack stack = container.removeItemNoUpdate(i);
			player.getInventory().add(stack);
			player.drop(stack, false, Prediction.SERVER_ONLY);
		}
	}

	/** On close the carried stack goes back to the player. */
	public void removed(Player player) {
		if (!carried.isEmpty()) {
			player.getInventory().add(carried);
			player.drop(carried, false, Prediction.SERVER_ONLY);
			carried = ItemStack.EMPTY;
		}
	}
}
