package com.QuaneRen.client.mixin;

import com.QuaneRen.client.QuaneRenClientNetworkCache;
import com.QuaneRen.network.QuaneRenMenuAccess;

import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AbstractCraftingMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-side recipe-book fill: merges synced network stacks into the local
 * {@link StackedItemContents} so the recipe book can find the items
 * the crafting menu can access from the network.
 */
@Mixin(AbstractCraftingMenu.class)
public abstract class AbstractCraftingMenuClientMixin {

    /**
     * Runs after vanilla has counted the local inventory, so synced network stacks are added on
     * top of it.
     */
    @Inject(method = "fillCraftSlotsStackedContents", at = @At("TAIL"))
    private void quaneren$includeSyncedNetworkContents(StackedItemContents itemContents, CallbackInfo ci) {
        // The integrated server runs this class too: a menu bound there already counts its network
        // through AbstractCraftingMenuMixin, so only the client's copy adds the cache.
        if (((QuaneRenMenuAccess) this).quaneren$getLevel() != null) return;
        // Uses the client cache filled by the last sync payload; an empty cache adds nothing.
        QuaneRenClientNetworkCache.forEachStack(((AbstractContainerMenu) (Object) this).containerId, itemContents::accountStack);
    }
}
