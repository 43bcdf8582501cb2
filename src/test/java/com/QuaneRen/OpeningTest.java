/*
 * Checks which containers a menu is bound to when it is opened by using a block. A terminal is
 * bound to the network of its linked pipe together with the network of the pipes beside it. A
 * crafting table beside a pipe is bound to that pipe's network. A menu opened directly, without a
 * use, gets no endpoints and sends one empty snapshot.
 */
package com.QuaneRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.QuaneRen.block.ModBlocks;
import com.QuaneRen.client.QuaneRenClientNetworkCache;
import com.QuaneRen.menu.NetworkTerminalMenu;
import com.QuaneRen.network.QuaneRenMenuAccess;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class OpeningTest {
	/**
	 * The far chest and pipe sit at x 10 and 11, away from the pipes at x 1 and 2 built later, so
	 * the two networks stay separate.
	 */
	private static final BlockPos FAR_CHEST = new BlockPos(10, 64, 0);
	private static final BlockPos FAR_PIPE = new BlockPos(11, 64, 0);

	@Test
	void usingTheTerminalBindsItsLinkedAndAdjacentPipesAndSendsTheSnapshot() {
		TestWorld world = new TestWorld();
		world.chest(FAR_CHEST, new ItemStack(Items.DIAMOND, 3));
		world.pipes(11, 11, 64);
		ItemStack terminal = new ItemStack(ModBlocks.NETWORK_TERMINAL);
		// The item is linked to the far pipe before the near network exists.
		world.use(FAR_PIPE, terminal);
		world.chest(TestWorld.CHEST, new ItemStack(Items.OAK_PLANKS, 5));
		world.pipes(1, 2, 64);
		// Used on the block below, the item places the terminal at TestWorld.TERMINAL.
		world.use(TestWorld.TERMINAL.below(), terminal);
		world.use(TestWorld.TERMINAL, ItemStack.EMPTY);

		NetworkTerminalMenu menu = world.menu();
		// The near chest comes through the adjacent pipes and the far chest through the link.
		assertEquals(Set.of(TestWorld.CHEST, FAR_CHEST), ((QuaneRenMenuAccess) menu).quaneren$getEndpoints());
		assertInstanceOf(NetworkTerminalMenu.class, world.clientMenu());
		assertEquals(menu.containerId, world.clientMenu().containerId);
		// The client's cached snapshot holds the stacks of both networks.
		assertEquals("[5 minecraft:oak_planks, 3 minecraft:diamond]", world.cached().toString());
	}

	@Test
	void aCraftingTableBesideAPipeIsBoundButAMenuOpenedWithoutAUseIsNot() {
		TestWorld world = new TestWorld();
		world.chest(TestWorld.CHEST, new ItemStack(Items.DIAMOND, 3));
		world.pipes(1, 2, 64);
		world.place(Blocks.CRAFTING_TABLE, TestWorld.TERMINAL);
		world.use(TestWorld.TERMINAL, ItemStack.EMPTY);
		assertInstanceOf(CraftingMenu.class, world.menu());
		assertEquals(Set.of(TestWorld.CHEST), ((QuaneRenMenuAccess) world.menu()).quaneren$getEndpoints());
		assertEquals("[3 minecraft:diamond]", world.cached().toString());

		// The version is read first, so the direct opening below can be shown to send exactly one
		// snapshot.
		int version = QuaneRenClientNetworkCache.version();
		// This opens the menu without using any block.
		world.player.openMenu(new SimpleMenuProvider((id, inventory, player) -> new NetworkTerminalMenu(id, inventory,
				ContainerLevelAccess.create(world.level, TestWorld.TERMINAL)), Component.literal("Terminal")));
		assertEquals(Set.of(), ((QuaneRenMenuAccess) world.menu()).quaneren$getEndpoints());
		// One snapshot was still sent, and it is empty.
		assertEquals(version + 1, QuaneRenClientNetworkCache.version());
		assertEquals("[]", world.cached().toString());
	}
}
