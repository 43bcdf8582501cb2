// Stand-in for Minecraft's block state: a block with property values.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public record BlockState(Block getBlock, Map<Property<?>, Comparable<?>> values) {
	public boolean is(Block block) {
		return getBlock == block;
	}

	public boolean isAir() {
		return getBlock == Blocks.AIR;
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) {
		return (T) values.get(property);
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		// Any property is accepted; Minecraft throws if the block's state definition lacks it.
		Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
		changed.put(property, value);
		return new BlockState(getBlock, Map.copyOf(changed));
	}

	public void onPlace(Level level, BlockPos pos, BlockState oldState) {
		// movedByPiston is always false here and in the hooks below; Minecraft passes it through.
		getBlock.onPlace(this, level, pos, oldState, false);
	}

	public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock) {
		getBlock.neighborChanged(this, level, pos, neighborBlock, null, false);
	}

	public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos) {
		getBlock.affectNeighborsAfterRemoval(this, level, pos, false);
	}

	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
		return getBlock.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
	}
}
