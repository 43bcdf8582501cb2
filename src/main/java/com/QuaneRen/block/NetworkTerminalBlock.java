/*
 * A block with a block entity that opens a NetworkTerminalMenu when a player uses it with an empty
 * hand. The menu is built for each opening with a ContainerLevelAccess for the terminal's own
 * position and the block's name as its title. A menu is opened only for server players, but
 * SUCCESS is returned on both sides.
 */
package com.QuaneRen.block;

import com.QuaneRen.block.entity.NetworkTerminalBlockEntity;
import com.QuaneRen.menu.NetworkTerminalMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Using the terminal opens its crafting menu; ServerPlayerMixin then binds the menu to the
 * terminal's network.
 */
public class NetworkTerminalBlock extends Block implements EntityBlock {
	public NetworkTerminalBlock(Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new NetworkTerminalBlockEntity(pos, state);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		// Only a server player can open the menu; on the client the check fails and nothing opens,
		// but the use still counts as handled.
		if (player instanceof ServerPlayer serverPlayer) {
			serverPlayer.openMenu(new SimpleMenuProvider((id, inventory, p) ->
					new NetworkTerminalMenu(id, inventory, ContainerLevelAccess.create(level, pos)), getName()));
		}
		return InteractionResult.SUCCESS;
	}
}
