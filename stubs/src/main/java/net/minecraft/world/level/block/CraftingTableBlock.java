// Stand-in for Minecraft's crafting table: using it opens a crafting menu.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.BlockHitResult;

public class CraftingTableBlock extends Block {
	public CraftingTableBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		// No interaction statistic is awarded, unlike Minecraft's crafting table.
		if (player instanceof ServerPlayer serverPlayer) {
			serverPlayer.openMenu(new SimpleMenuProvider((id, inventory, p) -> new CraftingMenu(id, inventory,
					ContainerLevelAccess.create(level, pos)), Component.translatable("container.crafting")));
		}
		return InteractionResult.SUCCESS;
	}
}
