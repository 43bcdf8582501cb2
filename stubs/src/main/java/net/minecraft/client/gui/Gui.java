// Stand-in for Minecraft's in-game HUD: here it only holds the screen that is open.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

import org.jetbrains.annotations.Nullable;

public class Gui {
	@Nullable
	private Screen screen;

	@Nullable
	public Screen screen() {
		return screen;
	}

	/** Called by Minecraft.setScreen only. */
	public void setScreen(@Nullable Screen screen) {
		this.screen = screen;
	}
}
