// Stand-in for Minecraft's item that places a block.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockItem extends Item {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	public Block getBlock() {
		return block;
	}

	@Override
	public String getDescriptionId() {
		return block.getDescriptionId();
	}

	/** Places the block on the clicked face; its block entity takes the stack's components. */
	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		// Placement here always goes beside the clicked face and needs air, without Minecraft's
		// replaceable-block and survival checks or its creative-mode exemption from shrinking.
		BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
		if (!level.getBlockState(pos).isAir()) {
			return InteractionResult.FAIL;
		}
		ItemStack stack = context.getItemInHand();
		level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
		BlockEntity blockEntity = level.getBlockEntity(pos);
		if (blockEntity != null) {
			blockEntity.applyComponentsFromItemStack(stack);
		}
		stack.shrink(1);
		return InteractionResult.SUCCESS;
	}
}
