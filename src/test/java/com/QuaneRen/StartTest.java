/*
 * Checks the mod's setup. Creating a TestWorld registers the blocks, items, block entity types,
 * menu, data component, both payload types and their receivers, the screen and the creative tab
 * entries, and applies the menu mixin. Running data generation finds the mod's generator
 * entrypoint and writes no files.
 */
package com.QuaneRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.QuaneRen.block.ModBlocks;
import com.QuaneRen.block.NetworkTerminalBlock;
import com.QuaneRen.block.PipeBlock;
import com.QuaneRen.client.QuaneRenDataGenerator;
import com.QuaneRen.item.NetworkTerminalItem;
import com.QuaneRen.menu.ModMenus;
import com.QuaneRen.network.NetworkTerminalActionPayload;
import com.QuaneRen.network.QuaneRenMenuAccess;
import com.QuaneRen.network.QuaneRenNetworkSyncPayload;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
	@Test
	void startRegistersTheModAndAppliesItsMixins() {
		TestWorld world = new TestWorld();
		assertInstanceOf(PipeBlock.class, BuiltInRegistries.BLOCK.getValue(QuaneRen.id("pipe")));
		assertInstanceOf(NetworkTerminalBlock.class, BuiltInRegistries.BLOCK.getValue(QuaneRen.id("network_terminal")));
		assertInstanceOf(NetworkTerminalItem.class, BuiltInRegistries.ITEM.getValue(QuaneRen.id("network_terminal")));
		// The pipe and the terminal each have an item and a block entity type under the same id as
		// the block.
		for (String name : List.of("pipe", "network_terminal")) {
			assertTrue(BuiltInRegistries.ITEM.containsKey(QuaneRen.id(name)) && BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(QuaneRen.id(name)));
		}
		assertTrue(BuiltInRegistries.MENU.containsKey(QuaneRen.id("network_terminal")));
		assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(QuaneRen.id("linked_pipe")));
		// The sync payload travels to the client and the action payload to the server; each one
		// has a global receiver on the side that gets it.
		assertTrue(PayloadTypeRegistry.clientboundPlay().contains(QuaneRenNetworkSyncPayload.TYPE.id()));
		assertTrue(PayloadTypeRegistry.serverboundPlay().contains(NetworkTerminalActionPayload.TYPE.id()));
		assertTrue(ServerPlayNetworking.hasGlobalReceiver(NetworkTerminalActionPayload.TYPE));
		assertTrue(ClientPlayNetworking.hasGlobalReceiver(QuaneRenNetworkSyncPayload.TYPE));
		assertTrue(MenuScreens.isRegistered(ModMenus.NETWORK_TERMINAL));
		// The functional blocks tab lists exactly the pipe and then the terminal, in that order.
		assertEquals(List.of(ModBlocks.PIPE.asItem(), ModBlocks.NETWORK_TERMINAL.asItem()),
				new CreativeModeTab(CreativeModeTabs.FUNCTIONAL_BLOCKS).getDisplayItems().stream().map(ItemStack::getItem).toList());
		// The check passes only when the mixin has added QuaneRenMenuAccess to CraftingMenu.
		assertTrue((Object) new CraftingMenu(1, world.player.getInventory()) instanceof QuaneRenMenuAccess);
	}

	@Test
	void dataGenerationRunsTheEntrypointAndWritesNothing(@TempDir Path dir) throws Exception {
		StandInLoader.start();
		// The loader is started before data generation runs into the temporary directory.
		StandInLoader.runDataGeneration(dir);
		// The first fabric-datagen entrypoint is the mod's generator.
		assertInstanceOf(QuaneRenDataGenerator.class,
				FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class).get(0));
		// The directory is still empty after the run.
		try (var files = Files.list(dir)) {
			assertFalse(files.findAny().isPresent());
		}
	}
}
