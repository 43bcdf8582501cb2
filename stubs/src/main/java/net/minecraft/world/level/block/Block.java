// Stand-in for Minecraft's block, with its drops read from the block's loot table.
package net.minecraft.world.level.block;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;

import org.jetbrains.annotations.Nullable;

public class Block extends BlockBehaviour implements ItemLike {
	public static final int UPDATE_ALL = 3;
	private BlockState defaultState = new BlockState(this, Map.of());

	public Block(Properties properties) {
		super(properties);
		if (properties.id() == null) {
			throw new IllegalStateException("Block id not set");
		}
	}

	protected final void registerDefaultState(BlockState state) {
		defaultState = state;
	}

	public final BlockState defaultBlockState() {
		return defaultState;
	}

	@Override
	public Item asItem() {
		return BlockItem.BY_BLOCK.getOrDefault(this, Items.AIR);
	}

	public String getDescriptionId() {
		Identifier id = properties.id().identifier();
		return "block." + id.namespace() + "." + id.path();
	}

	public MutableComponent getName() {
		return Component.translatable(getDescriptionId());
	}

	/** From data/NS/loot_table/blocks/PATH.json: one of each entry's item, with copy_components from the block entity. */
	public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity) {
		Identifier id = state.getBlock().properties.id().identifier();
		List<ItemStack> drops = new ArrayList<>();
		// Reads the JSON from the classpath, not from the server's loaded loot tables.
		try (InputStream in = Block.class.getClassLoader().getResourceAsStream("data/" + id.namespace() + "/loot_table/blocks/" + id.path() + ".json")) {
			if (in == null) {
				return drops;
			}
			for (JsonElement pool : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("pools")) {
				for (JsonElement e : pool.getAsJsonObject().getAsJsonArray("entries")) {
					JsonObject entry = e.getAsJsonObject();
					// One stack per entry; counts, conditions, weights and other functions are
					// ignored, unlike Minecraft's loot evaluation.
					ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())));
					for (JsonElement f : entry.has("functions") ? entry.getAsJsonArray("functions") : new com.google.gson.JsonArray()) {
						JsonObject function = f.getAsJsonObject();
						// Only copy_components is applied, and its source field is not checked.
						if (function.get("function").getAsString().equals("minecraft:copy_components") && blockEntity != null) {
							DataComponentMap components = blockEntity.collectComponents();
							for (JsonElement include : function.getAsJsonArray("include")) {
								copy(components, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(include.getAsString())), stack);
							}
						}
					}
					drops.add(stack);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return drops;
	}

	private static <T> void copy(DataComponentMap from, DataComponentType<T> type, ItemStack to) {
		to.set(type, from.get(type));
	}
}
