/*
 * Client entrypoint: binds the terminal menu to its screen and handles network sync packets by
 * storing the snapshot and refreshing the open screen.
 */
package com.QuaneRen.client;

import com.QuaneRen.client.screen.QuaneRenRecipeBookRefresher;
import com.QuaneRen.client.screen.NetworkTerminalScreen;
import com.QuaneRen.menu.ModMenus;
import com.QuaneRen.network.QuaneRenNetworkSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.screens.MenuScreens;

public class QuaneRenClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		MenuScreens.register(ModMenus.NETWORK_TERMINAL, NetworkTerminalScreen::new);
		ClientPlayNetworking.registerGlobalReceiver(QuaneRenNetworkSyncPayload.TYPE, (payload, context) ->
				context.client().execute(() -> {
					QuaneRenClientNetworkCache.set(payload.containerId(), payload.items());
					// Runs after the cache update so the refresh sees the new items.
					QuaneRenRecipeBookRefresher.onSnapshot(context.client().gui.screen());
				}));
	}
}
