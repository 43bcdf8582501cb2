/*
 * Drives the network terminal's menu in a TestWorld whose chest, behind pipes, is the network's
 * storage. Actions travel as NetworkTerminalActionPayload from the client menu's id through the
 * networking layer, while slot clicks go straight to the server with the server menu's id. The
 * carried helper compares the server's and the client's carried stack, and cached reads the
 * client's copy of the network listing, so the checks cover syncing as well as the server-side
 * result. The last test ticks the server to see when that listing is resent.
 */
package com.QuaneRen;

import static com.QuaneRen.network.NetworkTerminalActionPayload.Action.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.QuaneRen.client.QuaneRenClientNetworkCache;
import com.QuaneRen.network.NetworkTerminalActionPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class TerminalMenuTest {
	/**
	 * A count of one is enough, since TAKE_STACK from this template is expected to give a full 64.
	 */
	private static final ItemStack PLANK = new ItemStack(Items.OAK_PLANKS);

	/** Sends the action as the screen does: over the payload, for the client's open menu. */
	private static void act(TestWorld world, NetworkTerminalActionPayload.Action action, ItemStack template) {
		ClientPlayNetworking.send(new NetworkTerminalActionPayload(world.clientMenu().containerId, action, template));
	}

	private static void click(TestWorld world, int slot, int button, ContainerInput input) {
		// Clicks skip the client and the payload: they call the server player's connection
		// directly.
		world.player.connection.handleContainerClick(world.menu().containerId, slot, button, input);
	}

	private static String carried(TestWorld world) {
		// Fails unless server and client carry the same stack, so each check made through here
		// also covers syncing.
		assertEquals(world.menu().getCarried().toString(), world.clientMenu().getCarried().toString());
		return world.menu().getCarried().toString();
	}

	@Test
	void actionsTakeFromAndInsertIntoTheNetwork() {
		TestWorld world = new TestWorld();
		Container chest = world.terminalNetwork(new ItemStack(Items.OAK_PLANKS, 64), new ItemStack(Items.OAK_PLANKS, 36),
				new ItemStack(Items.ENDER_PEARL, 5));
		act(world, TAKE_STACK, PLANK);
		assertEquals("64 minecraft:oak_planks", carried(world));
		act(world, TAKE_STACK, PLANK);
		act(world, INSERT_ONE, ItemStack.EMPTY);
		assertEquals("63 minecraft:oak_planks", carried(world));
		// 100 planks less the 64 taken is 36, plus the one inserted is 37, so the second
		// TAKE_STACK took nothing while a full stack was carried. Both chest slots merge into one
		// entry, and this is read without ticking the server.
		assertEquals("[37 minecraft:oak_planks, 5 minecraft:ender_pearl]", world.cached().toString());
		act(world, INSERT_CARRIED, ItemStack.EMPTY);
		act(world, INSERT_ONE, ItemStack.EMPTY);
		assertEquals(ItemStack.EMPTY.toString(), carried(world));
		assertEquals(100, TestWorld.count(chest, Items.OAK_PLANKS));

		act(world, TAKE_HALF, PLANK);
		// 32 is half of a 64 stack, not half of the 100 planks stored.
		assertEquals("32 minecraft:oak_planks", carried(world));

		// A stale container id is ignored.
		ClientPlayNetworking.send(new NetworkTerminalActionPayload(world.clientMenu().containerId + 1, INSERT_CARRIED, ItemStack.EMPTY));
		// 100 less the 32 still carried is 68, so the action with the wrong id put nothing back.
		assertEquals(68, TestWorld.count(chest, Items.OAK_PLANKS));
	}

	@Test
	void takeToInventoryPutsBackWhatDoesNotFit() {
		TestWorld world = new TestWorld();
		Container chest = world.terminalNetwork(new ItemStack(Items.OAK_PLANKS, 64), new ItemStack(Items.ENDER_PEARL, 5));
		Inventory inventory = world.player.getInventory();
		act(world, TAKE_TO_INVENTORY, new ItemStack(Items.ENDER_PEARL));
		assertEquals("5 minecraft:ender_pearl", inventory.getItem(0).toString());
		for (int i = 1; i < 36; i++) {
			inventory.setItem(i, new ItemStack(Items.STICK, 64));
		}
		inventory.setItem(0, new ItemStack(Items.OAK_PLANKS, 60));
		act(world, TAKE_TO_INVENTORY, PLANK);
		// Only the 4 planks that bring slot 0 up to 64 leave the chest: 64 less 4 is 60.
		assertEquals(64, inventory.getItem(0).getCount());
		assertEquals(60, TestWorld.count(chest, Items.OAK_PLANKS));

		// With no room at all the network keeps its items.
		act(world, TAKE_TO_INVENTORY, PLANK);
		assertEquals(60, TestWorld.count(chest, Items.OAK_PLANKS));
		assertEquals(0, world.level.getDroppedItems().size());
	}

	@Test
	void shiftClickMovesInventoryIntoTheNetworkOrToTheHotbarAndCraftsRepeatedly() {
		TestWorld world = new TestWorld();
		Container chest = world.terminalNetwork();
		Inventory inventory = world.player.getInventory();
		inventory.setItem(9, new ItemStack(Items.DIAMOND, 10));
		// Menu slot 10 is inventory slot 9 and menu slot 37 is hotbar slot 0. Slot 0 is the
		// crafting result and slots 1 to 9 are the grid.
		click(world, 10, 0, ContainerInput.QUICK_MOVE);
		assertEquals(10, TestWorld.count(chest, Items.DIAMOND));
		assertEquals(0, TestWorld.count(inventory, Items.DIAMOND));

		// With the chest gone the network has no storage, so a shift-click is expected to move
		// items between the main inventory and the hotbar.
		world.level.removeBlock(TestWorld.CHEST, false);
		inventory.setItem(9, new ItemStack(Items.DIAMOND, 10));
		click(world, 10, 0, ContainerInput.QUICK_MOVE);
		assertEquals("10 minecraft:diamond", inventory.getItem(0).toString());
		click(world, 37, 0, ContainerInput.QUICK_MOVE);
		assertEquals("10 minecraft:diamond", inventory.getItem(9).toString());

		world.menu().getSlot(1).set(new ItemStack(Items.OAK_PLANKS, 3));
		world.menu().getSlot(2).set(new ItemStack(Items.OAK_PLANKS, 3));
		// Shift-clicking the result crafts until the grid runs out: 3 planks in each of two slots
		// give 3 crafts of 4 sticks, so 12.
		click(world, 0, 0, ContainerInput.QUICK_MOVE);
		assertEquals(12, TestWorld.count(inventory, Items.STICK));
		assertEquals(ItemStack.EMPTY.toString(), world.menu().getSlot(1).getItem().toString());
		world.menu().getSlot(5).set(new ItemStack(Items.OAK_PLANKS, 2));
		click(world, 5, 0, ContainerInput.QUICK_MOVE);
		assertEquals(2, TestWorld.count(inventory, Items.OAK_PLANKS));
	}

	@Test
	void theGridCraftsAndGoesBackToThePlayerOnClose() {
		TestWorld world = new TestWorld();
		world.terminalNetwork();
		click(world, 37, 0, ContainerInput.PICKUP);
		world.player.getInventory().setItem(0, new ItemStack(Items.OAK_PLANKS, 3));
		click(world, 37, 0, ContainerInput.PICKUP);
		// Button 1 drops one plank into grid slot 1, then button 0 on slot 9 drops the other two,
		// which fits the two-plank recipe.
		click(world, 1, 1, ContainerInput.PICKUP);
		click(world, 9, 0, ContainerInput.PICKUP);
		assertEquals("4 minecraft:stick", world.clientMenu().getSlot(0).getItem().toString());
		click(world, 0, 0, ContainerInput.PICKUP);
		assertEquals("4 minecraft:stick", carried(world));
		// Taking the result uses one plank from each slot, leaving 1 in slot 9, which is too
		// little for another craft.
		assertEquals("1 minecraft:oak_planks", world.menu().getSlot(9).getItem().toString());
		assertEquals("0 minecraft:air", world.menu().getSlot(0).getItem().toString());

		world.player.closeContainer();
		assertEquals(1, TestWorld.count(world.player.getInventory(), Items.OAK_PLANKS));
		assertEquals(4, TestWorld.count(world.player.getInventory(), Items.STICK));
	}

	@Test
	void theSnapshotIsResentOnlyWhenTheNetworkChanged() {
		TestWorld world = new TestWorld();
		Container chest = world.terminalNetwork(new ItemStack(Items.DIAMOND, 2));
		ticks(world, 10);
		int version = QuaneRenClientNetworkCache.version();
		ticks(world, 10);
		assertEquals(version, QuaneRenClientNetworkCache.version());
		// The chest is changed directly, not through the terminal, and the next ten ticks must
		// resend the snapshot exactly once.
		chest.setItem(5, new ItemStack(Items.STICK, 7));
		ticks(world, 10);
		assertEquals(version + 1, QuaneRenClientNetworkCache.version());
		assertEquals("[2 minecraft:diamond, 7 minecraft:stick]", world.cached().toString());
	}

	private static void ticks(TestWorld world, int count) {
		for (int i = 0; i < count; i++) {
			world.server.tickServer();
		}
	}
}
