/*
 * Registers block entity types for the pipe and the network terminal, each bound to a single block
 * from ModBlocks, when the class loads.
 */
package com.QuaneRen.block.entity;

import com.QuaneRen.QuaneRen;
import com.QuaneRen.block.ModBlocks;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
	public static final BlockEntityType<PipeBlockEntity> PIPE = register(
			"pipe",
			new BlockEntityType<>(PipeBlockEntity::new, Set.of(ModBlocks.PIPE))
	);
	public static final BlockEntityType<NetworkTerminalBlockEntity> NETWORK_TERMINAL = register(
			"network_terminal",
			new BlockEntityType<>(NetworkTerminalBlockEntity::new, Set.of(ModBlocks.NETWORK_TERMINAL))
	);

	private ModBlockEntities() {
	}

	/**
	 * Has no body; calling it only loads the class so the fields above register.
	 */
	public static void init() {
	}

	/**
	 * Returns the same concrete type it was given, so each field keeps its block entity type
	 * parameter.
	 */
	private static <T extends BlockEntityType<?>> T register(String name, T type) {
		ResourceKey<BlockEntityType<?>> key = ResourceKey.create(Registries.BLOCK_ENTITY_TYPE, QuaneRen.id(name));
		return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, key, type);
	}
}
