/*
 * Follows a network terminal's pipe link from the item stack to the placed block entity, through
 * its save and load, and back onto the dropped item. Using the item on a pipe stores the pipe's
 * dimension and position in LINKED_PIPE instead of placing a block. Placing the item anywhere else
 * hands that link to the block entity, which then reports the pipe from collectPipes.
 */
package com.QuaneRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.QuaneRen.block.ModBlocks;
import com.QuaneRen.block.entity.NetworkTerminalBlockEntity;
import com.QuaneRen.item.ModDataComponents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;

import org.junit.jupiter.api.Test;

class TerminalLinkTest {
	private static final BlockPos PIPE = new BlockPos(1, 64, 0);
	private static final BlockPos FAR = new BlockPos(20, 64, 20);

	@Test
	void theLinkTravelsFromPipeToItemToBlockAndBack() {
		TestWorld world = new TestWorld();
		world.chest(new BlockPos(0, 64, 0));
		world.pipes(1, 1, 64);
		ItemStack terminal = new ItemStack(ModBlocks.NETWORK_TERMINAL);
		world.use(PIPE, terminal);
		assertEquals(GlobalPos.of(Level.OVERWORLD, PIPE), terminal.get(ModDataComponents.LINKED_PIPE));
		// The use on a pipe only links it: nothing is placed above the pipe.
		assertEquals(Blocks.AIR, world.level.getBlockState(PIPE.above()).getBlock());

		// Hitting the top face of FAR.below() places the terminal at FAR, far from the only pipe,
		// so the pipe checked below is expected to come from the item's link.
		world.use(FAR.below(), terminal);
		NetworkTerminalBlockEntity placed = (NetworkTerminalBlockEntity) world.level.getBlockEntity(FAR);
		assertEquals(List.of(PIPE), pipes(world, placed));

		// A fresh entity at the same spot, loaded from the placed one's saved data, must report
		// the same pipe.
		NetworkTerminalBlockEntity loaded = new NetworkTerminalBlockEntity(FAR, placed.getBlockState());
		loaded.loadWithComponents(new ValueInput(placed.saveWithoutMetadata().data()));
		assertEquals(List.of(PIPE), pipes(world, loaded));

		world.level.destroyBlock(FAR, true);
		// The first drop must be the terminal itself, still carrying the link.
		ItemStack dropped = world.level.getDroppedItems().get(0);
		assertEquals(ModBlocks.NETWORK_TERMINAL.asItem(), dropped.getItem());
		assertEquals(GlobalPos.of(Level.OVERWORLD, PIPE), dropped.get(ModDataComponents.LINKED_PIPE));
	}

	@Test
	void aTerminalWithoutLinkDropsPlainAndALinkToAnotherDimensionIsNotUsed() {
		TestWorld world = new TestWorld();
		world.place(ModBlocks.NETWORK_TERMINAL, FAR);
		world.level.destroyBlock(FAR, true);
		assertNull(world.level.getDroppedItems().get(0).get(ModDataComponents.LINKED_PIPE));

		ItemStack linked = new ItemStack(ModBlocks.NETWORK_TERMINAL);
		linked.set(ModDataComponents.LINKED_PIPE, GlobalPos.of(Level.NETHER, PIPE));
		world.use(FAR.below(), linked);
		assertEquals(List.of(), pipes(world, (NetworkTerminalBlockEntity) world.level.getBlockEntity(FAR)));
	}

	/**
	 * A fresh list per call, so the result holds only this terminal's pipes in the order
	 * collectPipes adds them.
	 */
	private static List<BlockPos> pipes(TestWorld world, NetworkTerminalBlockEntity terminal) {
		List<BlockPos> pipes = new ArrayList<>();
		terminal.collectPipes(world.level, pipes);
		return pipes;
	}
}
