package com.QuaneRen.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Marks a pipe block; the network code finds pipes by this block entity.
 */
public class PipeBlockEntity extends BlockEntity {
	public PipeBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.PIPE, pos, state);
	}
}
