/*
 * Keeps QuaneRenNetworkManager's pipe graphs in step with the world. Placing a pipe and any change
 * next to it rebuild the graph around its position, and removing it tells the manager that pipe is
 * gone. Each hook first runs the vanilla behaviour. Only server levels are passed on, so client
 * levels never touch the manager.
 */
package com.QuaneRen.block;

import com.QuaneRen.block.entity.PipeBlockEntity;
import com.QuaneRen.network.QuaneRenNetworkManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;

import org.jetbrains.annotations.Nullable;

/**
 * A pipe joins the containers it touches into a network. Placing, removing and neighbour changes
 * are the only events that refresh QuaneRenNetworkManager's cached graphs.
 */
public class PipeBlock extends Block implements EntityBlock {
	public PipeBlock(Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new PipeBlockEntity(pos, state);
	}

	@Override
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		super.onPlace(state, level, pos, oldState, movedByPiston);
		// Client levels are skipped; only a ServerLevel has its graph rebuilt.
		if (level instanceof ServerLevel serverLevel) {
			QuaneRenNetworkManager.get(serverLevel).rebuildAround(serverLevel, pos);
		}
	}

	@Override
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {
		super.neighborChanged(state, level, pos, neighborBlock, orientation, movedByPiston);
		// A container or hopper added or removed beside the pipe changes the graph.
		if (level instanceof ServerLevel serverLevel) {
			QuaneRenNetworkManager.get(serverLevel).rebuildAround(serverLevel, pos);
		}
	}

	/**
	 * This hook already receives a ServerLevel, so no side check is needed; breaking a pipe in the
	 * middle of a line splits the network in two, as PipeNetworkTest checks.
	 */
	@Override
	protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
		super.affectNeighborsAfterRemoval(state, level, pos, movedByPiston);
		QuaneRenNetworkManager.get(level).onPipeRemoved(level, pos);
	}
}
