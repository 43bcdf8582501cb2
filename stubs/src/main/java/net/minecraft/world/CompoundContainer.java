// Stand-in for Minecraft's two containers seen as one (a double chest).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class CompoundContainer implements Container {
	private final Container first;
	private final Container second;

	public CompoundContainer(Container first, Container second) {
		this.first = first;
		this.second = second;
	}

	private Container part(int slot) {
		return slot < first.getContainerSize() ? first : second;
	}

	private int local(int slot) {
		return slot < first.getContainerSize() ? slot : slot - first.getContainerSize();
	}

	@Override
	public int getContainerSize() {
		return first.getContainerSize() + second.getContainerSize();
	}

	@Override
	public ItemStack getItem(int slot) {
		return part(slot).getItem(local(slot));
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		return part(slot).removeItem(local(slot), amount);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		part(slot).setItem(local(slot), stack);
	}

	@Override
	public void setChanged() {
		first.setChanged();
		second.setChanged();
	}

	@Override
	public boolean canPlaceItem(int slot, ItemStack stack) {
		return part(slot).canPlaceItem(local(slot), stack);
	}
}
