// Stand-in for Minecraft's menu type: makes the client's copy of a menu.
package net.minecraft.world.inventory;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.*;

public class MenuType<T extends AbstractContainerMenu> {
	public static final MenuType<CraftingMenu> CRAFTING = Registry.register(BuiltInRegistries.MENU,
			Identifier.withDefaultNamespace("crafting"), new MenuType<>(CraftingMenu::new, FeatureFlags.VANILLA_SET));

	private final MenuSupplier<T> constructor;

	/** Features are not checked here. */
	public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
		// The feature set is not stored either, unlike Minecraft's MenuType, which keeps it for
		// requiredFeatures().
		this.constructor = constructor;
	}

	public T create(int containerId, Inventory inventory) {
		return constructor.create(containerId, inventory);
	}

	public interface MenuSupplier<T extends AbstractContainerMenu> {
		T create(int containerId, Inventory inventory);
	}
}
