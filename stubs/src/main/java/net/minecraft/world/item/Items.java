// Stand-in for Minecraft's vanilla items: the few that the example and tests use.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Only five items are registered here; Minecraft's Items registers every vanilla item.
 */
public final class Items {
	public static final Item AIR = register("air", Item::new);
	public static final Item OAK_PLANKS = register("oak_planks", Item::new);
	public static final Item STICK = register("stick", Item::new);
	public static final Item DIAMOND = register("diamond", Item::new);
	public static final Item ENDER_PEARL = register("ender_pearl", p -> new Item(p.stacksTo(16)));

	private Items() {
	}

	private static Item register(String name, Function<Item.Properties, Item> factory) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
	}
}
