package com.QuaneRen.example;

import com.QuaneRen.block.ModBlocks;

import java.util.List;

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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The README's start: does the host's part (the loader, a small world, one player's session) and
 * prints what the player sees.
 */
public final class ExampleSession {
	private ExampleSession() {
	}

	public static void main(String[] args) {
		StandInLoader.start();
		MinecraftServer server = new MinecraftServer();
		server.getRecipeManager().add(new RecipeHolder<>(Identifier.withDefaultNamespace("stick"), new ShapelessRecipe(
				new ItemStack(Items.STICK, 4), List.of(Ingredient.of(Items.OAK_PLANKS), Ingredient.of(Items.OAK_PLANKS)))));
		ServerLevel level = server.overworld();

		// A chest with two kinds of items, three pipes leading to it, and a terminal at the end.
		BlockPos chestPos = new BlockPos(0, 64, 0);
		level.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), Block.UPDATE_ALL);
		ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(chestPos);
		chest.setItem(0, new ItemStack(Items.OAK_PLANKS, 64));
		chest.setItem(1, new ItemStack(Items.OAK_PLANKS, 20));
		chest.setItem(2, new ItemStack(Items.DIAMOND, 5));
		for (int x = 1; x <= 3; x++) {
			level.setBlock(new BlockPos(x, 64, 0), ModBlocks.PIPE.defaultBlockState(), Block.UPDATE_ALL);
		}
		BlockPos terminalPos = new BlockPos(4, 64, 0);
		level.setBlock(terminalPos, ModBlocks.NETWORK_TERMINAL.defaultBlockState(), Block.UPDATE_ALL);

		ServerPlayer player = new ServerPlayer(server, level);
		player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND, new BlockHitResult(terminalPos, Direction.UP));
		Minecraft client = Minecraft.getInstance();
		Screen screen = client.gui.screen();
		System.out.println("Opened: " + screen.getTitle().getString());
		int left = (client.getGuiWidth() - 176) / 2;
		int top = (client.getGuiHeight() - 233) / 2;
		printGrid(screen, left, top);

		System.out.println("Left click on the first entry (take a stack)");
		screen.mouseClicked(new MouseButtonEvent(left + 12, top + 22, 0), false);
		System.out.println("  carried: " + client.player.containerMenu.getCarried());
		System.out.println("Right click on the grid with it (insert one)");
		screen.mouseClicked(new MouseButtonEvent(left + 12, top + 22, 1), false);
		System.out.println("  carried: " + client.player.containerMenu.getCarried());
		printGrid(screen, left, top);
		System.out.println("Chest afterwards: " + chest.getItem(0) + ", " + chest.getItem(1) + ", " + chest.getItem(2));
	}

	/** Renders a frame with the mouse on the first entry and prints the items, texts and tooltip drawn. */
	private static void printGrid(Screen screen, int left, int top) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		screen.extractRenderState(graphics, left + 12, top + 22, 0);
		System.out.println("Screen:");
		graphics.lines().stream().filter(line -> line.matches("(item|text|tooltip) .*")).forEach(line -> System.out.println("  " + line));
	}
}
