/*
 * After openMenu succeeds, binds the new recipe-book menu to the block the player was using and
 * sends its network snapshot straight away. The block position comes from the interaction context
 * set during useItemOn.
 */
package com.QuaneRen.mixin;

import com.QuaneRen.network.QuaneRenInteractionContext;
import com.QuaneRen.network.QuaneRenMenuAccess;
import com.QuaneRen.network.QuaneRenNetworking;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.RecipeBookMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {
    /**
     * At RETURN, containerMenu already refers to the newly opened menu.
     */
    @Inject(method = "openMenu", at = @At("RETURN"))
    private void quaneren$bindRecipeBookMenu(MenuProvider provider, CallbackInfoReturnable<OptionalInt> cir) {
        // An empty result means no menu was opened.
        if (cir.getReturnValue().isEmpty()) return;
        // Cast through Object because the mixin class is not a ServerPlayer subtype at compile
        // time.
        ServerPlayer self = (ServerPlayer) (Object) this;
        // Only recipe-book menus are handled; the second check gives typed access to the
        // mixin-added methods.
        if (!(self.containerMenu instanceof RecipeBookMenu recipeBookMenu)
                || !(recipeBookMenu instanceof QuaneRenMenuAccess quaneRenMenu)) return;
        // Null when the menu was opened outside a block interaction.
        BlockPos interactedPos = QuaneRenInteractionContext.get();
        // Without a position the menu stays unbound, so it finds no network, but a snapshot is
        // still sent.
        if (interactedPos != null) {
            quaneRenMenu.quaneren$bind(self.level(), interactedPos);
        }
        // Send the network snapshot as soon as the menu is opened.
        QuaneRenNetworking.sendSnapshot(self, recipeBookMenu);
    }
}
