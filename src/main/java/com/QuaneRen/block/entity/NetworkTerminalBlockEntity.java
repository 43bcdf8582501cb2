/*
 * Block entity for the network terminal that keeps an optional link to a pipe position in any
 * dimension and reports pipes for a network search. The link is saved under linked_pipe and moves
 * to and from the LINKED_PIPE item component when the block becomes an item or is placed from one.
 */
package com.QuaneRen.block.entity;

import com.QuaneRen.item.ModDataComponents;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public class NetworkTerminalBlockEntity extends BlockEntity {
	private static final String LINKED_PIPE_KEY = "linked_pipe";

	@Nullable
	private GlobalPos linkedPipe;

	public NetworkTerminalBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.NETWORK_TERMINAL, pos, state);
	}

	/**
	 * Adds the linked pipe only if it is in the same dimension as level, then each of the six
	 * neighbours whose block entity is a pipe; result is appended to, never cleared, so a linked
	 * pipe that is also adjacent appears twice unless result is a set.
	 */
	public void collectPipes(ServerLevel level, Collection<BlockPos> result) {
		if (linkedPipe != null && linkedPipe.dimension() == level.dimension()) {
			result.add(linkedPipe.pos());
		}

		for (Direction d : Direction.values()) {
			BlockPos adjacent = getBlockPos().relative(d);
			if (level.getBlockEntity(adjacent) instanceof PipeBlockEntity) {
				result.add(adjacent);
			}
		}
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		// A missing key leaves the terminal unlinked.
		linkedPipe = input.read(LINKED_PIPE_KEY, GlobalPos.CODEC).orElse(null);
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		output.storeNullable(LINKED_PIPE_KEY, GlobalPos.CODEC, linkedPipe);
	}

	@Override
	protected void applyImplicitComponents(DataComponentGetter components) {
		super.applyImplicitComponents(components);
		// An item without the component clears any existing link.
		linkedPipe = components.get(ModDataComponents.LINKED_PIPE);
	}

	@Override
	protected void collectImplicitComponents(DataComponentMap.Builder builder) {
		super.collectImplicitComponents(builder);
		// The component is written only when a link exists.
		if (linkedPipe != null) {
			builder.set(ModDataComponents.LINKED_PIPE, linkedPipe);
		}
	}

	@Override
	public void removeComponentsFromTag(ValueOutput output) {
		super.removeComponentsFromTag(output);
		// The link travels in the component, so it is dropped from the saved tag to avoid storing
		// it twice.
		output.discard(LINKED_PIPE_KEY);
	}
}
