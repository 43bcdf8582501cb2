// Stand-in for Minecraft's crafting table menu: result 0, grid 1-9, inventory 10-36, hotbar 37-45.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractCraftingMenu {
	private final ContainerLevelAccess access;
	private final Player player;
	private boolean placingRecipe;

	public CraftingMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, ContainerLevelAccess.NULL);
	}

	public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.CRAFTING, containerId, 3, 3);
		this.access = access;
		this.player = inventory.player;
		addResultSlot(player, 124, 35);
		addCraftingGridSlots(30, 17);
		addStandardInventorySlots(inventory, 8, 84);
	}

	@Override
	public void slotsChanged(Container container) {
		if (!placingRecipe) {
			access.execute((level, pos) -> updateResult((ServerLevel) level, null));
		}
	}

	private void updateResult(ServerLevel level, RecipeHolder<CraftingRecipe> selected) {
		// The result is set without consulting resultSlots.setRecipeUsed or sending the result
		// slot to the client at once, both of which Minecraft does.
		resultSlots.setItem(0, level.getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, craftSlots.asCraftInput(), level, selected)
				.map(recipe -> recipe.value().assemble(craftSlots.asCraftInput())).orElse(ItemStack.EMPTY));
	}

	@Override
	protected void beginPlacingRecipe() {
		placingRecipe = true;
	}

	@Override
	protected void finishPlacingRecipe(ServerLevel level, RecipeHolder<CraftingRecipe> recipe) {
		placingRecipe = false;
		updateResult(level, recipe);
	}

	@Override
	public void removed(Player player) {
		super.removed(player);
		access.execute((level, pos) -> clearContainer(player, craftSlots));
	}

	@Override
	public boolean stillValid(Player player) {
		return stillValid(access, player, Blocks.CRAFTING_TABLE);
	}

	/** Result and grid go to the inventory; the inventory goes to the grid. */
	@Override
	public ItemStack quickMoveStack(Player player, int slotIndex) {
		Slot slot = slots.get(slotIndex);
		ItemStack stack = slot.getItem();
		ItemStack original = stack.copy();
		// An inventory stack that fits nowhere in the grid stays put here; Minecraft then moves it
		// between the main inventory and hotbar.
		if (stack.isEmpty() || !(slotIndex < 10 ? moveItemStackTo(stack, 10, 46, true) : moveItemStackTo(stack, 1, 10, false))) {
			return ItemStack.EMPTY;
		}
		slot.setChanged();
		slot.onTake(player, stack);
		return original;
	}

	@Override
	public Slot getResultSlot() {
		return slots.get(0);
	}

	@Override
	public List<Slot> getInputGridSlots() {
		return slots.subList(1, 10);
	}

	@Override
	public RecipeBookType getRecipeBookType() {
		return RecipeBookType.CRAFTING;
	}

	@Override
	protected Player owner() {
		return player;
	}
}
