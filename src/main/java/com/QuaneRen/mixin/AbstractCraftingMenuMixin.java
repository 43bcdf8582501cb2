/*
 * Lets server-side crafting menus draw on item networks reached through adjacent pipes. When the
 * menu fills its stacked contents for the recipe book, every stack held at the networks' endpoints
 * is counted alongside the grid and player inventory. Around recipe placement, a virtual inventory
 * over the same endpoints and the menu's record of network-sourced counts are put into the
 * crafting context at the start and cleared when placement returns, so code run during placement
 * can read them only for that call.
 */
package com.QuaneRen.mixin;

import com.QuaneRen.network.QuaneRenCraftingContext;
import com.QuaneRen.network.QuaneRenMenuAccess;
import com.QuaneRen.network.QuaneRenVirtualInventory;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractCraftingMenu.class)
public abstract class AbstractCraftingMenuMixin {

    /**
     * Runs after the base fill, so network stacks add to what the grid and inventory already
     * contributed rather than replacing it.
     */
    @Inject(method = "fillCraftSlotsStackedContents", at = @At("TAIL"))
    private void quaneren$includeNetworkContents(StackedItemContents itemContents, CallbackInfo ci) {
        if (!(this instanceof QuaneRenMenuAccess access)) return;
        ServerLevel level = access.quaneren$getLevel();
        Set<BlockPos> endpoints = access.quaneren$getEndpoints();
        // A menu without a server level or without any reachable endpoint contributes nothing
        // extra.
        if (level == null || endpoints.isEmpty()) return;
        new QuaneRenVirtualInventory(level, endpoints).forEachStack(itemContents::accountStack);
    }

    @Inject(method = "handlePlacement", at = @At("HEAD"))
    private void quaneren$openCraftingContext(boolean place, boolean quickMove,
            RecipeHolder<?> recipe, ServerLevel level, Inventory inventory,
            CallbackInfoReturnable<RecipeBookMenu.PostPlaceAction> cir) {
        // Menus that don't expose network access still clear the context, so a value left from an
        // earlier placement isn't seen here.
        if (!(this instanceof QuaneRenMenuAccess access)) {
            QuaneRenCraftingContext.clear();
            return;
        }

        Set<BlockPos> endpoints = access.quaneren$getEndpoints();
        if (endpoints.isEmpty()) {
            QuaneRenCraftingContext.clear();
            return;
        }

        // Uses the level handed to placement rather than the stored one; the counts map passed is
        // the menu's own field, not a copy.
        QuaneRenCraftingContext.set(
                new QuaneRenVirtualInventory(level, endpoints),
                access.quaneren$getNetworkSourcedCounts());
    }

    @Inject(method = "handlePlacement", at = @At("RETURN"))
    private void quaneren$closeCraftingContext(boolean place, boolean quickMove,
            RecipeHolder<?> recipe, ServerLevel level, Inventory inventory,
            CallbackInfoReturnable<RecipeBookMenu.PostPlaceAction> cir) {
        // Always clear, whichever way placement returned
        QuaneRenCraftingContext.clear();
    }
}
