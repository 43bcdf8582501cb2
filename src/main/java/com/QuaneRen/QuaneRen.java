/*
 * Mod entrypoint: on startup it runs each registration class's init in a fixed order (data
 * components, blocks, block entities, menus, networking) and offers the shared logger and a
 * namespaced identifier helper.
 */
package com.QuaneRen;

import com.QuaneRen.block.ModBlocks;
import com.QuaneRen.block.entity.ModBlockEntities;
import com.QuaneRen.item.ModDataComponents;
import com.QuaneRen.menu.ModMenus;
import com.QuaneRen.network.QuaneRenNetworking;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuaneRen implements ModInitializer {
	public static final String MOD_ID = "quaneren";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Each call loads its class, which runs the static field registrations inside it.
		ModDataComponents.init();
		ModBlocks.init();
		ModBlockEntities.init();
		ModMenus.init();
		QuaneRenNetworking.init();
	}

	/**
	 * Puts registry keys under MOD_ID; for example id("pipe") gives quaneren:pipe.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
