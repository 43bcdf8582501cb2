// Stand-in for Minecraft's vanilla blocks: the few that the mod's jobs touch.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Only four blocks are registered here; Minecraft registers every vanilla block.
 */
public final class Blocks {
	public static final Block AIR = register("air", Block::new);
	public static final Block CHEST = register("chest", ChestBlock::new);
	public static final Block HOPPER = register("hopper", HopperBlock::new);
	public static final Block CRAFTING_TABLE = register("crafting_table", CraftingTableBlock::new);

	private Blocks() {
	}

	private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(BlockBehaviour.Properties.of().setId(key)));
	}
}
