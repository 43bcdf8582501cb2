// Stand-in for Minecraft's chest block: single, or one half of a double chest.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;

import org.jetbrains.annotations.Nullable;

public class ChestBlock extends Block implements EntityBlock {
	public static final Property<ChestType> TYPE = new Property<>("type");
	public static final Property<Direction> FACING = new Property<>("facing");

	public ChestBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(TYPE, ChestType.SINGLE).setValue(FACING, Direction.NORTH));
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ChestBlockEntity(pos, state);
	}

	/** The other half: right of a LEFT half seen from the front, left of a RIGHT one. */
	public static BlockPos getConnectedBlockPos(BlockPos pos, BlockState state) {
		Direction facing = state.getValue(FACING);
		return pos.relative(state.getValue(TYPE) == ChestType.LEFT ? facing.getClockWise() : facing.getCounterClockWise());
	}

	/** Both halves of a double chest as one container, RIGHT half first. */
	@Nullable
	public static Container getContainer(ChestBlock block, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
		if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity chest)) {
			return null;
		}
		if (state.getValue(TYPE) == ChestType.SINGLE
				|| !(level.getBlockEntity(getConnectedBlockPos(pos, state)) instanceof ChestBlockEntity other)) {
			return chest;
		}
		return state.getValue(TYPE) == ChestType.RIGHT ? new CompoundContainer(chest, other) : new CompoundContainer(other, chest);
	}
}
