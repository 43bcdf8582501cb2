/*
 * Builds a small server world and plays one player's session against it, printing what the client
 * shows. A stick recipe, a chest of planks and diamonds, and a line of pipes are set up first. A
 * terminal item is linked to a pipe, placed away from the pipes and opened. The open screen is
 * then driven with clicks, a recipe-book placement and a shift-click on the result. The order
 * matters: the item is linked before it is placed, because the placed terminal takes its link from
 * the item's components, and the menu is closed before the chest is read, because closing returns
 * the items placed from the network.
 */
package com.QuaneRen.example;

import com.QuaneRen.block.ModBlocks;
import com.QuaneRen.item.ModDataComponents;

import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.BlockHitResult;

import org.lwjgl.glfw.GLFW;

/**
 * The README's start: does the host's part (the loader, a small world, one player's session) and
 * prints what the player sees.
 */
public final class ExampleSession {
	private ExampleSession() {
	}

	public static void main(String[] args) {
		// The loader is started before the server and world exist, since every later step uses the
		// mod's blocks, items and components.
		StandInLoader.start();
		MinecraftServer server = new MinecraftServer();
		// Two oak planks make four sticks; the same holder is passed to handlePlacement later, so
		// it is the one added to the recipe manager.
		RecipeHolder<ShapelessRecipe> sticks = new RecipeHolder<>(Identifier.withDefaultNamespace("stick"), new ShapelessRecipe(
				new ItemStack(Items.STICK, 4), List.of(Ingredient.of(Items.OAK_PLANKS), Ingredient.of(Items.OAK_PLANKS))));
		server.getRecipeManager().add(sticks);
		ServerLevel level = server.overworld();

		// A chest with two kinds of items and three pipes leading to it.
		BlockPos chestPos = new BlockPos(0, 64, 0);
		// UPDATE_ALL notifies neighbours, so pipes placed beside the chest later can find it.
		level.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), Block.UPDATE_ALL);
		ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(chestPos);
		// The network holds 84 planks over two slots and 5 diamonds.
		chest.setItem(0, new ItemStack(Items.OAK_PLANKS, 64));
		chest.setItem(1, new ItemStack(Items.OAK_PLANKS, 20));
		chest.setItem(2, new ItemStack(Items.DIAMOND, 5));
		// Pipes at x 1 to 3: the one at x 1 touches the chest at x 0, and each placement runs
		// PipeBlock.onPlace, which rebuilds the graph.
		for (int x = 1; x <= 3; x++) {
			level.setBlock(new BlockPos(x, 64, 0), ModBlocks.PIPE.defaultBlockState(), Block.UPDATE_ALL);
		}

		// The terminal item links to the last pipe, then is placed away from the pipes and used.
		ServerPlayer player = new ServerPlayer(server, level);
		ItemStack terminal = new ItemStack(ModBlocks.NETWORK_TERMINAL);
		// The clicked block is a pipe, so the item stores the link instead of placing a terminal.
		use(player, new BlockPos(3, 64, 0), terminal);
		System.out.println("Terminal item linked to " + terminal.get(ModDataComponents.LINKED_PIPE));
		// Used on the top face of (8, 63, 0), the item places the terminal at (8, 64, 0), five
		// blocks past the last pipe, so only the link reaches the network.
		use(player, new BlockPos(8, 63, 0), terminal);
		// With an empty hand, using the terminal opens its menu through useWithoutItem.
		use(player, new BlockPos(8, 64, 0), ItemStack.EMPTY);
		Minecraft client = Minecraft.getInstance();
		Screen screen = client.gui.screen();
		System.out.println("Opened: " + screen.getTitle().getString());
		// The 176x233 panel is centred; on a 427x240 GUI this gives left 125 and top 3.
		int left = (client.getGuiWidth() - 176) / 2;
		int top = (client.getGuiHeight() - 233) / 2;
		printGrid(screen, left, top);

		System.out.println("Left click on the first entry (take a stack)");
		// Button 0 is a left click; (left+12, top+22) lies on the first grid entry.
		screen.mouseClicked(new MouseButtonEvent(left + 12, top + 22, 0), false);
		System.out.println("  carried: " + client.player.containerMenu.getCarried());
		System.out.println("Right click on the grid with it (insert one), then left click (insert the rest)");
		// Button 1 is a right click on the same entry while carrying the stack.
		screen.mouseClicked(new MouseButtonEvent(left + 12, top + 22, 1), false);
		System.out.println("  carried: " + client.player.containerMenu.getCarried());
		screen.mouseClicked(new MouseButtonEvent(left + 12, top + 22, 0), false);
		System.out.println("  carried: " + client.player.containerMenu.getCarried());

		System.out.println("Recipe book: sticks, the planks coming from the network; shift-click on the result");
		((AbstractCraftingMenu) player.containerMenu).handlePlacement(false, false, sticks, level, player.getInventory());
		// A shift-click on the result slot moves the crafted sticks into the inventory.
		screen.mouseClicked(new MouseButtonEvent(left + 130, top + 108, 0, GLFW.GLFW_MOD_SHIFT), false);
		// Only the 36 main and hotbar slots are read, and empty stacks are dropped.
		System.out.println("  inventory: " + IntStream.range(0, 36).mapToObj(player.getInventory()::getItem).filter(s -> !s.isEmpty()).toList());
		// Closing the menu returns the network-sourced items recorded during placement to the
		// network before the chest is printed.
		player.closeContainer();
		System.out.println("Chest afterwards: " + chest.getItem(0) + ", " + chest.getItem(1) + ", " + chest.getItem(2));
	}

	private static void use(ServerPlayer player, BlockPos pos, ItemStack inHand) {
		player.getInventory().setItem(0, inHand);
		// The hit targets the top face of pos, as if the player clicked it with the stack in the
		// main hand.
		player.gameMode.useItemOn(player, player.level(), inHand, InteractionHand.MAIN_HAND, new BlockHitResult(pos, Direction.UP));
	}

	/** Renders a frame with the mouse on the first entry and prints the items, texts and tooltip drawn. */
	private static void printGrid(Screen screen, int left, int top) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		// The mouse is placed on the first entry, so the frame also draws that entry's tooltip.
		screen.extractRenderState(graphics, left + 12, top + 22, 0);
		System.out.println("Screen:");
		// Only item, text and tooltip lines are printed; all other draw lines are dropped.
		graphics.lines().stream().filter(line -> line.matches("(item|text|tooltip) .*")).forEach(line -> System.out.println("  " + line));
	}
}
