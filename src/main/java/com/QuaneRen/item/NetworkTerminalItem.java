package com.QuaneRen.item;

import com.QuaneRen.block.entity.PipeBlockEntity;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * The Network Terminal's item. Used on a pipe it remembers that pipe instead of placing; anywhere
 * else it places the terminal, whose block entity takes the link from the item's components.
 */
public class NetworkTerminalItem extends BlockItem {
	public NetworkTerminalItem(Block block, Properties properties) {
		super(block, properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		if (!(level.getBlockEntity(context.getClickedPos()) instanceof PipeBlockEntity)) {
			return super.useOn(context);
		}
		if (!level.isClientSide()) {
			context.getItemInHand().set(ModDataComponents.LINKED_PIPE, GlobalPos.of(level.dimension(), context.getClickedPos()));
		}
		return InteractionResult.SUCCESS;
	}
}
