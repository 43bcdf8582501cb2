/*
 * Tests recipe-book placement in menus bound to a network. Planks missing from the player's
 * inventory are pulled from the network, and closing the menu returns exactly those, with their
 * components kept. A crafting table beside a pipe counts network items once in the recipe book, on
 * both sides. A table with no network counts nothing extra and opens no crafting context. place
 * runs handlePlacement for the sticks recipe with both flags false.
 */
package com.QuaneRen;

import static net.minecraft.world.inventory.RecipeBookMenu.PostPlaceAction.NOTHING;
import static net.minecraft.world.inventory.RecipeBookMenu.PostPlaceAction.PLACE_GHOST_RECIPE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.QuaneRen.client.mixin.AbstractRecipeBookScreenAccessor;
import com.QuaneRen.item.ModDataComponents;
import com.QuaneRen.network.QuaneRenCraftingContext;
import com.QuaneRen.network.QuaneRenNetworking;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class RecipeBookTest {
	private static RecipeBookMenu.PostPlaceAction place(TestWorld world) {
		AbstractCraftingMenu menu = world.menu();
		return menu.handlePlacement(false, false, TestWorld.STICKS, world.level, world.player.getInventory());
	}

	/**
	 * The count includes network items when the menu is bound: 1 with one plank in the network, 0
	 * for the table without a pipe.
	 */
	private static int planksIn(AbstractCraftingMenu menu) {
		StackedItemContents contents = new StackedItemContents();
		menu.fillCraftSlotsStackedContents(contents);
		return contents.count(Items.OAK_PLANKS);
	}

	@Test
	void placementPullsWhatTheInventoryLacksFromTheNetworkAndClosingReturnsIt() {
		TestWorld world = new TestWorld();
		Inventory inventory = world.player.getInventory();
		// The component marks the network's planks, so the test can tell them apart from the
		// player's own.
		ItemStack marked = new ItemStack(Items.OAK_PLANKS, 3);
		marked.set(ModDataComponents.LINKED_PIPE, GlobalPos.of(Level.OVERWORLD, TestWorld.CHEST));
		Container chest = world.terminalNetwork(marked.copy());
		// The player has one plank and the network three; the recipe needs two.
		inventory.setItem(20, new ItemStack(Items.OAK_PLANKS, 1));
		assertEquals(NOTHING, place(world));
		// Grid slot 1 gets the player's plank and slot 2 a marked plank from the network, so the
		// inventory ends with 0 and the chest with 2.
		assertEquals("1 minecraft:oak_planks", world.menu().getSlot(1).getItem().toString());
		assertEquals(marked.copyWithCount(1).toString(), world.menu().getSlot(2).getItem().toString());
		assertEquals(0, TestWorld.count(inventory, Items.OAK_PLANKS));
		assertEquals(2, TestWorld.count(chest, Items.OAK_PLANKS));
		// Once placement is done, the crafting context is cleared.
		assertNull(QuaneRenCraftingContext.getVirtualInventory());

		// Crafted once, then placed again from the network alone.
		world.player.connection.handleContainerClick(world.menu().containerId, 0, 0, ContainerInput.QUICK_MOVE);
		// With the inventory empty, both planks now come from the chest, emptying it.
		assertEquals(NOTHING, place(world));
		assertEquals(0, TestWorld.count(chest, Items.OAK_PLANKS));
		// These 5 planks are put into the grid directly, not recorded as coming from the network,
		// so closing sends them to the inventory while the 2 recorded planks go back to the chest.
		world.menu().getSlot(3).set(new ItemStack(Items.OAK_PLANKS, 5));
		world.player.closeContainer();
		assertEquals(2, TestWorld.count(chest, Items.OAK_PLANKS));
		assertEquals(5, TestWorld.count(inventory, Items.OAK_PLANKS));
		// The returned planks still carry the marked component.
		assertTrue(ItemStack.isSameItemSameComponents(marked, chest.getItem(0)));
	}

	@Test
	void aCraftingTableBesideAPipeCountsTheNetworkOnceOnEachSideAndPlacesFromIt() {
		TestWorld world = new TestWorld();
		Container chest = world.chest(TestWorld.CHEST, new ItemStack(Items.OAK_PLANKS, 1));
		world.pipes(1, 2, 64);
		world.place(Blocks.CRAFTING_TABLE, TestWorld.TERMINAL);
		world.use(TestWorld.TERMINAL, ItemStack.EMPTY);
		// The network's single plank is counted on the server.
		assertEquals(1, planksIn(world.menu()));
		world.player.getInventory().setItem(9, new ItemStack(Items.OAK_PLANKS, 2));
		// The tick lets the inventory change reach the client before the book counts.
		world.server.tickServer();
		var book = ((AbstractRecipeBookScreenAccessor) world.client.gui.screen()).quaneren$getRecipeBookComponent();
		book.toggleVisibility();
		// 1 plank from the network plus 2 from the inventory gives 3, with the network counted
		// once.
		assertEquals(3, book.stackedContents().count(Items.OAK_PLANKS));
		// A changed network reaches the open book with the next snapshot.
		chest.setItem(2, new ItemStack(Items.OAK_PLANKS, 4));
		QuaneRenNetworking.sendSnapshot(world.player, world.menu());
		assertEquals(7, book.stackedContents().count(Items.OAK_PLANKS));
		chest.setItem(2, ItemStack.EMPTY);

		world.player.getInventory().setItem(9, ItemStack.EMPTY);
		// With only one plank available the recipe cannot be filled, so a ghost recipe is shown
		// and nothing is taken from the chest.
		assertEquals(PLACE_GHOST_RECIPE, place(world));
		assertEquals(1, TestWorld.count(chest, Items.OAK_PLANKS));
		// A second plank makes two, so this placement takes both and empties the chest.
		chest.setItem(1, new ItemStack(Items.OAK_PLANKS, 1));
		assertEquals(NOTHING, place(world));
		assertEquals(0, TestWorld.count(chest, Items.OAK_PLANKS));
		// Closing returns both recorded planks to the chest.
		world.player.closeContainer();
		assertEquals(2, TestWorld.count(chest, Items.OAK_PLANKS));
	}

	@Test
	void aCraftingTableWithoutPipeCountsNothingExtraAndOpensNoContext() {
		TestWorld world = new TestWorld();
		world.chest(TestWorld.CHEST, new ItemStack(Items.OAK_PLANKS, 2));
		// No pipes are placed in this world, so the table has no network.
		world.place(Blocks.CRAFTING_TABLE, TestWorld.TERMINAL.above());
		world.use(TestWorld.TERMINAL.above(), ItemStack.EMPTY);
		assertEquals(0, planksIn(world.menu()));
		// With no planks in the inventory and no network, only the ghost recipe is placed.
		assertEquals(PLACE_GHOST_RECIPE, place(world));
		assertNull(QuaneRenCraftingContext.getVirtualInventory());
	}
}
