// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.util.Prediction;

import org.jetbrains.annotations.Nullable;

public abstract class Player {
	private final Level level;
	private final Inventory inventory = new Inventory(this);
	/** The open menu; null when none. */
	@Nullable
	public AbstractContainerMenu containerMenu;

	protected Player(Level level) {
		this.level = level;
	}

	public Level level() {
		return level;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		// The off hand always gives an empty stack in this stub, unlike Minecraft, which returns
		// the off-hand item.
		return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : ItemStack.EMPTY;
	}

	public void drop(ItemStack stack, boolean throwRandomly, Prediction prediction) {
		if (!stack.isEmpty()) {
			level.getDroppedItems().add(stack.copy());
			stack.setCount(0);
		}
	}
}
