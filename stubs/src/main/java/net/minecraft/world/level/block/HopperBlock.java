// Stand-in for Minecraft's hopper block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

/**
 * No ticker, so items never move, unlike Minecraft's hopper.
 */
public class HopperBlock extends Block implements EntityBlock {
	public HopperBlock(Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new HopperBlockEntity(pos, state);
	}
}
