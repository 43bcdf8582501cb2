// Stand-in for Minecraft's block entity that holds a container.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
	private final SimpleContainer items;

	protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) {
		super(type, pos, state);
		items = new SimpleContainer(size);
	}

	@Override
	public int getContainerSize() {
		return items.getContainerSize();
	}

	@Override
	public ItemStack getItem(int slot) {
		return items.getItem(slot);
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		// Neither this nor setItem calls the block entity's setChanged, as Minecraft does.
		return items.removeItem(slot, amount);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items.setItem(slot, stack);
	}
}
