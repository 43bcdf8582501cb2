package com.QuaneRen.menu;

import com.QuaneRen.QuaneRen;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

/**
 * All menu (container screen handler) registrations.
 */
public final class ModMenus {
    /**
     * Registered by the static initialiser, so the type exists as soon as this class loads; init()
     * only forces that load.
     */
    public static final MenuType<NetworkTerminalMenu> NETWORK_TERMINAL = Registry.register(
            BuiltInRegistries.MENU,
            QuaneRen.id("network_terminal"),
            new MenuType<>(NetworkTerminalMenu::new, FeatureFlags.VANILLA_SET));

    private ModMenus() {
    }

    /** Touch the static initialiser so the menu type is registered. */
    public static void init() {
    }
}
