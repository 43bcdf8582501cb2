// Stand-in for Minecraft's level: block states and block entities by position, with block update hooks.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.flag.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));

	private final ResourceKey<Level> dimension;
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final List<ItemStack> droppedItems = new ArrayList<>();

	protected Level(ResourceKey<Level> dimension) {
		this.dimension = dimension;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public boolean isClientSide() {
		// Derived from the subclass here; Minecraft keeps it as a field.
		return !(this instanceof ServerLevel);
	}

	public FeatureFlagSet enabledFeatures() {
		// A fixed vanilla set, unlike Minecraft, which reads the world's enabled features.
		return FeatureFlags.VANILLA_SET;
	}

	public BlockState getBlockState(BlockPos pos) {
		return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Nullable
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	/** Items dropped in the world (broken blocks, player drops). */
	public List<ItemStack> getDroppedItems() {
		return droppedItems;
	}

	/** A new block gets a fresh block entity; then the removal, place and neighbours' hooks run. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		// The flags argument is ignored: neighbour hooks always run, where Minecraft gates them on
		// flags.
		BlockState old = getBlockState(pos);
		if (old.equals(state)) {
			return false;
		}
		boolean newBlock = old.getBlock() != state.getBlock();
		if (state.isAir()) {
			states.remove(pos);
		} else {
			states.put(pos, state);
		}
		if (newBlock) {
			blockEntities.remove(pos);
			if (state.getBlock() instanceof EntityBlock entityBlock) {
				BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
				blockEntity.setLevel(this);
				blockEntities.put(pos, blockEntity);
			}
			if (!old.isAir() && this instanceof ServerLevel serverLevel) {
				old.affectNeighborsAfterRemoval(serverLevel, pos);
			}
		}
		state.onPlace(this, pos, old);
		for (Direction direction : Direction.values()) {
			BlockPos neighbor = pos.relative(direction);
			getBlockState(neighbor).handleNeighborChanged(this, neighbor, state.getBlock());
		}
		return true;
	}

	public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
		// movedByPiston is ignored, and Minecraft leaves the position's fluid rather than plain
		// air.
		return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
	}

	/** Breaks the block, dropping what its loot table gives when asked. */
	public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
		BlockState state = getBlockState(pos);
		if (state.isAir()) {
			return false;
		}
		if (dropBlock && this instanceof ServerLevel serverLevel) {
			droppedItems.addAll(Block.getDrops(state, serverLevel, pos, getBlockEntity(pos)));
		}
		return removeBlock(pos, false);
	}
}
