package com.QuaneRen.mixin;

import com.QuaneRen.network.QuaneRenCraftingContext;
import com.QuaneRen.network.QuaneRenVirtualInventory;

import net.minecraft.core.Holder;
import net.minecraft.recipebook.ServerPlaceRecipe;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Recipe-book placement: what the player's inventory cannot supply for a grid slot is pulled from
 * the network of the placement in progress (QuaneRenCraftingContext), and recorded so that closing
 * the menu returns it.
 */
@Mixin(ServerPlaceRecipe.class)
public abstract class ServerPlaceRecipeMixin {
    /**
     * The return value is the count the inventory could not supply.
     */
    @Inject(method = "moveItemToGrid", at = @At("RETURN"), cancellable = true)
    private void quaneren$pullMissingFromNetwork(Slot slot, Holder<Item> item, int count, CallbackInfoReturnable<Integer> cir) {
        QuaneRenVirtualInventory network = QuaneRenCraftingContext.getVirtualInventory();
        int missing = cir.getReturnValue();
        // No context is open for menus without a network.
        if (network == null || missing <= 0) {
            return;
        }
        int moved = network.extractInto(slot, item.value(), missing);
        if (moved > 0) {
            // Keyed by the menu slot index, which AbstractContainerMenuMixin.removed reads.
            QuaneRenCraftingContext.recordNetworkSourced(slot.index, moved);
            cir.setReturnValue(missing - moved);
        }
    }
}
