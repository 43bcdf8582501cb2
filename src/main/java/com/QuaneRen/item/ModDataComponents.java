package com.QuaneRen.item;

import com.QuaneRen.QuaneRen;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Item data components. Registered by the static initialiser; init() only forces the class to load.
 */
public final class ModDataComponents {
	/** The pipe a Network Terminal item (and the terminal placed from it) is linked to. */
	public static final DataComponentType<GlobalPos> LINKED_PIPE = Registry.register(
			BuiltInRegistries.DATA_COMPONENT_TYPE,
			QuaneRen.id("linked_pipe"),
			DataComponentType.<GlobalPos>builder().persistent(GlobalPos.CODEC).networkSynchronized(GlobalPos.STREAM_CODEC).build());

	private ModDataComponents() {
	}

	public static void init() {
	}
}
