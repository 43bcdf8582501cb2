/*
 * Drives the terminal screen on the client. Each frame is recorded into a list of draw lines, and
 * the tests check the grid's items, shortened counts, tooltip, search box and scrolling. The
 * second test clicks grid cells, an inventory slot and the recipe-book button. draw renders one
 * frame at a given mouse position, grid keeps only the lines in the visible grid band without
 * their positions, and click renders a frame before clicking a cell given by column and row.
 */
package com.QuaneRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.QuaneRen.block.ModBlocks;
import com.QuaneRen.client.mixin.AbstractRecipeBookScreenAccessor;
import com.QuaneRen.item.ModDataComponents;
import com.QuaneRen.network.QuaneRenNetworkSyncPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientScreenTest {
	/** The terminal panel's corner on the 427x240 GUI with the recipe book closed. */
	private static final int LEFT = 125;
	/**
	 * The click helper turns a cell into a point: column col, row row lands at LEFT+16+col*18,
	 * TOP+26+row*18.
	 */
	private static final int TOP = 3;

	private static List<String> draw(TestWorld world, int mouseX, int mouseY) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		world.client.gui.screen().extractRenderState(graphics, mouseX, mouseY, 0);
		return graphics.lines();
	}

	/** Item, count and tooltip lines drawn over the network grid. */
	private static List<String> grid(TestWorld world, int mouseX, int mouseY) {
		// The y part matches 20 to 74 (2\d, then 30 to 69, then 70 to 74) with an optional
		// decimal, the three visible rows; " at ..." is then cut, so checks compare only item ids,
		// texts and tooltips.
		return draw(world, mouseX, mouseY).stream().filter(line -> line.matches("(item|text|tooltip) .* at [\\d.]+,(2\\d|[3-6]\\d|7[0-4])(\\.\\d+)?( .*)?"))
				.map(line -> line.replaceAll(" at .*", "")).toList();
	}

	private static long items(TestWorld world) {
		// The mouse is at 0,0, off the grid, so no tooltip is drawn and each item line is one
		// visible entry.
		return grid(world, 0, 0).stream().filter(line -> line.startsWith("item")).count();
	}

	/** Draws a frame, as the game does before any click, then clicks the grid cell. */
	private static void click(TestWorld world, int col, int row, int button, int modifiers) {
		draw(world, 0, 0);
		// For example, column 3 of row 0 is clicked at (125+16+54, 3+26) = (195, 29).
		world.client.gui.screen().mouseClicked(new MouseButtonEvent(LEFT + 16 + col * 18, TOP + 26 + row * 18, button, modifiers), false);
	}

	/**
	 * Each x gives a different LINKED_PIPE value, so these sticks never merge and each one is its
	 * own grid entry.
	 */
	private static ItemStack linked(int x) {
		ItemStack stack = new ItemStack(Items.STICK);
		stack.set(ModDataComponents.LINKED_PIPE, GlobalPos.of(Level.OVERWORLD, new BlockPos(x, 0, 0)));
		return stack;
	}

	@Test
	void theGridMergesSortsSearchesScrollsAndShortensCounts() {
		TestWorld world = new TestWorld();
		Container chest = world.terminalNetwork();
		// A network with no items draws the empty notice instead of entries.
		assertTrue(draw(world, 0, 0).stream().anyMatch(line -> line.startsWith("text \"Network is empty\"")));

		List<ItemStack> snapshot = new ArrayList<>(List.of(new ItemStack(Items.DIAMOND, 1_234_567), new ItemStack(Items.OAK_PLANKS, 12_345),
				new ItemStack(Items.STICK, 2), new ItemStack(Items.OAK_PLANKS, 1_000), new ItemStack(Items.ENDER_PEARL, 1_234)));
		// 30 distinct linked sticks plus 4 item kinds make 34 entries.
		for (int x = 0; x < 30; x++) {
			snapshot.add(linked(x));
		}
		// The snapshot is addressed by the open menu's containerId.
		ServerPlayNetworking.send(world.player, new QuaneRenNetworkSyncPayload(world.menu().containerId, snapshot));
		List<String> grid = grid(world, LEFT + 16, TOP + 26);
		// Both plank stacks merge into 13,345 ("13k"), and entries are ordered by total count:
		// 1,234,567 diamonds ("1.2M"), then planks, 1,234 pearls ("1.2k") and 2 plain sticks.
		assertEquals(List.of("item minecraft:diamond x1", "text \"1.2M\"", "item minecraft:oak_planks x1", "text \"13k\"",
				"item minecraft:ender_pearl x1", "text \"1.2k\"", "item minecraft:stick x1", "text \"2\""), grid.subList(0, 8));
		// The tooltip shows the exact count that the label shortens.
		assertTrue(grid.contains("tooltip [Diamond | Stored: 1234567]"));
		assertTrue(draw(world, 0, 0).stream().anyMatch(line -> line.startsWith("text \"Search...\"")));

		// 34 entries make five rows of eight: the wheel and the scrollbar stop at row 2 (18 entries shown).
		Screen screen = world.client.gui.screen();
		// Three visible rows of eight show 24 entries.
		assertEquals(24, items(world));
		// 34 entries need five rows, rows 0 to 3 full and row 4 holding 2; scrolling clamps at row
		// 2, showing 8+8+2 = 18.
		for (int i = 0; i < 3; i++) {
			screen.mouseScrolled(LEFT + 16, TOP + 26, 0, -5);
		}
		assertEquals(18, items(world));
		// One step up shows rows 1 to 3 again: 24.
		screen.mouseScrolled(LEFT + 16, TOP + 26, 0, 1);
		assertEquals(24, items(world));
		// Dragging the scrollbar far past its end stops at the same last row.
		screen.mouseClicked(new MouseButtonEvent(LEFT + 160, TOP + 20, 0, 0), false);
		screen.mouseDragged(new MouseButtonEvent(LEFT + 160, TOP + 200, 0, 0), 0, 180);
		screen.mouseReleased(new MouseButtonEvent(LEFT + 160, TOP + 200, 0, 0));
		assertEquals(18, items(world));

		// This click focuses the search box before typing.
		screen.mouseClicked(new MouseButtonEvent(LEFT + 20, TOP + 8, 0, 0), false);
		// With "p" typed, only oak planks and ender pearls are left.
		screen.charTyped(new CharacterEvent('p', 0));
		assertEquals(List.of("item minecraft:oak_planks x1", "text \"13k\"", "item minecraft:ender_pearl x1", "text \"1.2k\""), grid(world, 0, 0));
		// Backspace clears the "p"; "minecraft:e" then matches only minecraft:ender_pearl, so the
		// search also reaches the registry id.
		screen.keyPressed(new KeyEvent(GLFW.GLFW_KEY_BACKSPACE, 0, 0));
		"minecraft:e".chars().forEach(c -> screen.charTyped(new CharacterEvent(c, 0)));
		assertEquals(List.of("item minecraft:ender_pearl x1", "text \"1.2k\""), grid(world, 0, 0));
	}

	@Test
	void clicksBecomeActionsOrReachTheSlotsAndTheBookButtonMovesThePanel() {
		TestWorld world = new TestWorld();
		// Planks (64) sort before diamonds (10), so cell 0 is planks and cell 1 is diamonds.
		Container chest = world.terminalNetwork(new ItemStack(Items.OAK_PLANKS, 64), new ItemStack(Items.DIAMOND, 10));
		// A right click on an entry takes half a stack: 32 planks.
		click(world, 0, 0, GLFW.GLFW_MOUSE_BUTTON_RIGHT, 0);
		assertEquals("32 minecraft:oak_planks", world.clientMenu().getCarried().toString());
		// A left click on an empty cell puts all 32 back, and the next left click on planks takes
		// a full 64.
		click(world, 3, 0, GLFW.GLFW_MOUSE_BUTTON_LEFT, 0);
		click(world, 0, 0, GLFW.GLFW_MOUSE_BUTTON_LEFT, 0);
		assertEquals("64 minecraft:oak_planks", world.clientMenu().getCarried().toString());
		// A right click on an empty cell puts one item in, leaving 63 carried.
		click(world, 5, 2, GLFW.GLFW_MOUSE_BUTTON_RIGHT, 0);
		assertEquals("63 minecraft:oak_planks", world.clientMenu().getCarried().toString());
		// A left click on the planks entry puts all 63 back, restoring the chest's 64.
		click(world, 0, 0, GLFW.GLFW_MOUSE_BUTTON_LEFT, 0);
		assertEquals(64, TestWorld.count(chest, Items.OAK_PLANKS));
		// A shift-click moves all 10 diamonds into the player's first inventory slot.
		click(world, 1, 0, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_MOD_SHIFT);
		assertEquals("10 minecraft:diamond", world.player.getInventory().getItem(0).toString());

		// The hotbar's first slot is outside the grid: a vanilla pickup.
		world.client.gui.screen().mouseClicked(new MouseButtonEvent(LEFT + 16, TOP + 217, 0, 0), false);
		assertEquals("10 minecraft:diamond", world.clientMenu().getCarried().toString());

		// This point is the recipe-book button; opening the book moves the panel from x 125 to x
		// 199, as the background blit and the search text check.
		world.client.gui.screen().mouseClicked(new MouseButtonEvent(LEFT + 10, TOP + 105, 0, 0), false);
		List<String> lines = draw(world, 0, 0);
		assertTrue(lines.contains("blit minecraft:textures/gui/container/generic_54.png at 199,3 size 176x71 uv 0,0 of 256x256"));
		assertTrue(lines.stream().anyMatch(line -> line.startsWith("text \"Search...\" at 211,")));
	}
}
