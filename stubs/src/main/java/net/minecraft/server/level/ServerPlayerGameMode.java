// Stand-in for Minecraft's server handling of a player's use of an item on a block.
package net.minecraft.server.level;

import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
	/** The block's use, else the item's use on the block. */
	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult) {
		BlockState state = level.getBlockState(hitResult.getBlockPos());
		InteractionResult result = state.useWithoutItem(level, player, hitResult);
		if (result.consumesAction() || stack.isEmpty()) {
			return result;
		}
		return stack.getItem().useOn(new UseOnContext(player, hand, hitResult));
	}
}
