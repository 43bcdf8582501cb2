/*
 * Sets QuaneRenInteractionContext when a useItemOn call starts and clears it when that call
 * returns. As a result, a position is only visible to readers while a block interaction is in
 * progress.
 */
package com.QuaneRen.mixin;

import com.QuaneRen.network.QuaneRenInteractionContext;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Remembers the block position a player uses an item on for the duration of
// useItemOn, so a menu opened during that call can be bound to that position.
@Mixin(ServerPlayerGameMode.class)
public abstract class ServerPlayerGameModeMixin {

    /**
     * At HEAD the position is set before any vanilla early exit, even for interactions that are
     * later rejected.
     */
    @Inject(method = "useItemOn", at = @At("HEAD"))
    private void quaneren$rememberInteractedBlock(
            ServerPlayer player,
            Level level,
            ItemStack stack,
            InteractionHand hand,
            BlockHitResult hitResult,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        QuaneRenInteractionContext.set(hitResult.getBlockPos());
    }

    /**
     * A RETURN injection fires at every normal return point, so no path leaves the position set.
     */
    @Inject(method = "useItemOn", at = @At("RETURN"))
    private void quaneren$forgetInteractedBlock(
            ServerPlayer player,
            Level level,
            ItemStack stack,
            InteractionHand hand,
            BlockHitResult hitResult,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        QuaneRenInteractionContext.clear();
    }
}
