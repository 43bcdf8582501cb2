package com.QuaneRen;

import com.QuaneRen.block.ModBlocks;
import com.QuaneRen.client.QuaneRenClientNetworkCache;
import com.QuaneRen.network.QuaneRenNetworkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

/** A fresh server, overworld and player for one test, with the mod started through the stand-in loader. */
public class TestWorld {
	static {
		StandInLoader.start();
	}

	/** Where {@link #terminalNetwork} puts the chest and the terminal; pipes run between them. */
	public static final BlockPos CHEST = new BlockPos(0, 64, 0);
	public static final BlockPos TERMINAL = new BlockPos(3, 64, 0);

	public final MinecraftServer server = new MinecraftServer();
	public final ServerLevel level = server.overworld();
	public final ServerPlayer player = new ServerPlayer(server, level);
	public final Minecraft client = Minecraft.getInstance();

	/** Two planks make four sticks. */
	public static final RecipeHolder<ShapelessRecipe> STICKS = new RecipeHolder<>(Identifier.withDefaultNamespace("stick"),
			new ShapelessRecipe(new ItemStack(Items.STICK, 4), List.of(Ingredient.of(Items.OAK_PLANKS), Ingredient.of(Items.OAK_PLANKS))));

	public TestWorld() {
		server.getRecipeManager().add(STICKS);
	}

	public BlockPos place(Block block, BlockPos pos) {
		level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
		return pos;
	}

	public void pipes(int fromX, int toX, int y) {
		for (int x = fromX; x <= toX; x++) {
			place(ModBlocks.PIPE, new BlockPos(x, y, 0));
		}
	}

	/** Places a chest holding the given stacks in its first slots. */
	public Container chest(BlockPos pos, ItemStack... stacks) {
		place(Blocks.CHEST, pos);
		Container chest = (Container) level.getBlockEntity(pos);
		for (int i = 0; i < stacks.length; i++) {
			chest.setItem(i, stacks[i]);
		}
		return chest;
	}

	/** A chest with the stacks, pipes from x 1 to 2, the terminal at x 3, the terminal used: its menu is open. */
	public Container terminalNetwork(ItemStack... stacks) {
		Container chest = chest(CHEST, stacks);
		pipes(1, 2, 64);
		place(ModBlocks.NETWORK_TERMINAL, TERMINAL);
		use(TERMINAL, ItemStack.EMPTY);
		return chest;
	}

	/** The player uses the stack in hand (hotbar slot 0) on the top face of the block. */
	public InteractionResult use(BlockPos pos, ItemStack inHand) {
		player.getInventory().setItem(0, inHand);
		return player.gameMode.useItemOn(player, level, inHand, InteractionHand.MAIN_HAND, new BlockHitResult(pos, Direction.UP));
	}

	public Set<BlockPos> endpoints(BlockPos pipe) {
		return QuaneRenNetworkManager.get(level).getNetworkForPipe(level, pipe).endpoints();
	}

	@SuppressWarnings("unchecked")
	public <T extends AbstractContainerMenu> T menu() {
		return (T) player.containerMenu;
	}

	public AbstractContainerMenu clientMenu() {
		return client.player.containerMenu;
	}

	/** The snapshot the client holds for its open menu. */
	public List<ItemStack> cached() {
		List<ItemStack> items = new ArrayList<>();
		QuaneRenClientNetworkCache.forEachStack(clientMenu().containerId, items::add);
		return items;
	}

	public static int count(Container container, Item item) {
		int count = 0;
		for (int i = 0; i < container.getContainerSize(); i++) {
			count += container.getItem(i).is(item) ? container.getItem(i).getCount() : 0;
		}
		return count;
	}
}
