/*
 * Registers the mod's two blocks as static fields, so registration happens when the class first
 * loads, each paired with an item under the same identifier; init adds both to the functional
 * blocks creative tab.
 */
package com.QuaneRen.block;

import com.QuaneRen.QuaneRen;
import com.QuaneRen.item.NetworkTerminalItem;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
	/**
	 * noOcclusion marks the pipe as not hiding the faces of blocks next to it.
	 */
	public static final Block PIPE = registerWithItem("pipe", PipeBlock::new, BlockBehaviour.Properties.of()
			.strength(1.0F)
			.sound(SoundType.METAL)
			.noOcclusion());

	/**
	 * The terminal is the one block whose item is a NetworkTerminalItem instead of a plain
	 * BlockItem.
	 */
	public static final Block NETWORK_TERMINAL = registerWithItem("network_terminal", NetworkTerminalBlock::new, BlockBehaviour.Properties.of()
			.strength(1.5F)
			.sound(SoundType.COPPER), NetworkTerminalItem::new);

	private ModBlocks() {
	}

	public static void init() {
		// The listener runs whenever that tab's contents are built, placing the pipe before the
		// terminal.
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(output -> {
			output.accept(PIPE);
			output.accept(NETWORK_TERMINAL);
		});
	}

	/**
	 * Shorthand for blocks whose item is a plain BlockItem.
	 */
	private static Block registerWithItem(String name, Function<BlockBehaviour.Properties, ? extends Block> factory, BlockBehaviour.Properties props) {
		return registerWithItem(name, factory, props, BlockItem::new);
	}

	private static Block registerWithItem(String name, Function<BlockBehaviour.Properties, ? extends Block> factory, BlockBehaviour.Properties props, BiFunction<Block, Item.Properties, ? extends Item> itemFactory) {
		ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, QuaneRen.id(name));
		// The key is set on the properties before the factory runs, because the block reads its id
		// from them when constructed.
		Block block = Registry.register(BuiltInRegistries.BLOCK, blockKey, factory.apply(props.setId(blockKey)));

		// The item uses the same path, so both are quaneren:<name>.
		ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, QuaneRen.id(name));
		// The item factory receives the registered block and properties already carrying the item
		// key; only the block is returned.
		Registry.register(BuiltInRegistries.ITEM, itemKey, itemFactory.apply(block, new Item.Properties().setId(itemKey)));
		return block;
	}
}
