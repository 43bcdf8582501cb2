/*
 * Tests the pipe graph and the virtual inventory built over it, on one fixed layout of five pipes
 * with a chest, a double chest and a hopper above them. The first test checks that endpoints
 * follow placing and breaking blocks. The second checks that a double chest counts as one
 * inventory. The third checks the order in which inserts pick containers and slots.
 */
package com.QuaneRen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.QuaneRen.network.QuaneRenVirtualInventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.properties.ChestType;

import org.junit.jupiter.api.Test;

class PipeNetworkTest {
	private static final BlockPos PIPE_0 = new BlockPos(0, 64, 0);
	private static final BlockPos CHEST = new BlockPos(0, 65, 0);
	private static final BlockPos LEFT = new BlockPos(2, 65, 0);
	private static final BlockPos RIGHT = new BlockPos(3, 65, 0);
	private static final BlockPos HOPPER = new BlockPos(4, 65, 0);

	/** Pipes x 0-4 at y 64; above them a chest, a double chest (x 2-3) and a hopper. */
	private static TestWorld line() {
		TestWorld world = new TestWorld();
		world.pipes(0, 4, 64);
		world.chest(CHEST, new ItemStack(Items.DIAMOND, 2));
		// Each half is set with an explicit ChestType and flag 3 (update and notify), so the two
		// halves form one double chest above pipes 2 and 3.
		world.level.setBlock(LEFT, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.TYPE, ChestType.LEFT), 3);
		world.level.setBlock(RIGHT, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.TYPE, ChestType.RIGHT), 3);
		world.place(Blocks.HOPPER, HOPPER);
		return world;
	}

	@Test
	void placingAndRemovingBlocksKeepsTheGraphRight() {
		TestWorld world = line();
		// Both halves of the double chest appear as separate endpoints.
		assertEquals(Set.of(CHEST, LEFT, RIGHT, HOPPER), world.endpoints(PIPE_0));

		// A chest below pipe 1 joins the same network.
		BlockPos below = world.place(Blocks.CHEST, new BlockPos(1, 63, 0));
		assertEquals(Set.of(CHEST, LEFT, RIGHT, HOPPER, below), world.endpoints(PIPE_0));

		// Breaking the pipe under the left half splits the line in two.
		world.level.destroyBlock(new BlockPos(2, 64, 0), false);
		assertEquals(Set.of(CHEST, below), world.endpoints(PIPE_0));
		assertEquals(Set.of(RIGHT, HOPPER), world.endpoints(new BlockPos(4, 64, 0)));

		// Removing the hopper beside pipe 4 triggers neighborChanged, which rebuilds the graph.
		world.level.removeBlock(HOPPER, false);
		assertEquals(Set.of(RIGHT), world.endpoints(new BlockPos(4, 64, 0)));
	}

	@Test
	void aDoubleChestIsOneInventory() {
		TestWorld world = line();
		((Container) world.level.getBlockEntity(RIGHT)).setItem(0, new ItemStack(Items.STICK, 3));
		QuaneRenVirtualInventory network = new QuaneRenVirtualInventory(world.level, world.endpoints(PIPE_0));
		List<ItemStack> seen = new ArrayList<>();
		network.forEachStack(seen::add);
		// The 3 sticks are listed once even though both halves are endpoints.
		assertEquals("[2 minecraft:diamond, 3 minecraft:stick]", seen.toString());

		// Ender pearls stack to 16: the double chest's 53 free slots, the chest's 26 and the hopper's 5.
		assertEquals((53 + 26 + 5) * 16, network.insert(new ItemStack(Items.ENDER_PEARL), 10_000));
	}

	@Test
	void insertPrefersTheContainerLastTakenFromThenTopsUpBeforeFreeSlots() {
		TestWorld world = line();
		Container chest = (Container) world.level.getBlockEntity(CHEST);
		Container hopper = (Container) world.level.getBlockEntity(HOPPER);
		// The hopper's last slot holds 60 diamonds.
		hopper.setItem(4, new ItemStack(Items.DIAMOND, 60));
		QuaneRenVirtualInventory network = new QuaneRenVirtualInventory(world.level, world.endpoints(PIPE_0));

		// The single diamond comes from the chest, which drops from 2 to 1.
		assertEquals(1, network.extract(new ItemStack(Items.DIAMOND), 1).getCount());
		assertEquals(1, TestWorld.count(chest, Items.DIAMOND));
		// The chest was taken from last, so all 5 go there and top up its slot to 6, leaving slot
		// 1 empty.
		assertEquals(5, network.insert(new ItemStack(Items.DIAMOND), 5));
		assertEquals(6, TestWorld.count(chest, Items.DIAMOND));
		assertEquals(ItemStack.EMPTY, chest.getItem(1));

		// Taken from the hopper last (6 from the chest, 56 from the hopper): its stack is topped up to 64,
		// then the rest fills its first free slot.
		network.extract(new ItemStack(Items.DIAMOND), 62);
		// The 62 taken are 6 from the chest and 56 from the hopper, leaving 4 in slot 4; of the 70
		// put back, 60 top that slot up to 64 and 10 go to slot 0.
		assertEquals(70, network.insert(new ItemStack(Items.DIAMOND), 70));
		assertEquals(0, TestWorld.count(chest, Items.DIAMOND));
		assertEquals("64 minecraft:diamond", hopper.getItem(4).toString());
		assertEquals("10 minecraft:diamond", hopper.getItem(0).toString());
	}
}
