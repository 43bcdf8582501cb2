// Stand-in for Minecraft's client singleton: player, game mode, font, open screen, GUI size.
// Client and integrated server share one thread here, so execute() runs the task at once.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
	@Nullable
	private static Minecraft instance;

	@Nullable
	public LocalPlayer player;
	@Nullable
	public MultiPlayerGameMode gameMode;
	public final Font font = new Font();
	public final Gui gui = new Gui();
	private int guiWidth = 427;
	private int guiHeight = 240;

	private Minecraft() {
	}

	public static synchronized Minecraft getInstance() {
		if (instance == null) {
			instance = new Minecraft();
		}
		return instance;
	}

	public void setScreen(@Nullable Screen screen) {
		Screen old = gui.screen();
		if (old != null && old != screen) {
			old.removed();
		}
		gui.setScreen(screen);
		if (screen != null) {
			screen.init(this, guiWidth, guiHeight);
		}
	}

	/** Changes the GUI-scaled window size; the open screen is laid out again. */
	public void resizeGui(int width, int height) {
		guiWidth = width;
		guiHeight = height;
		Screen screen = gui.screen();
		if (screen != null) {
			screen.resize(width, height);
		}
	}

	public int getGuiWidth() {
		return guiWidth;
	}

	public int getGuiHeight() {
		return guiHeight;
	}

	/** One client tick of the open screen. */
	public void tick() {
		Screen screen = gui.screen();
		if (screen != null) {
			screen.tick();
		}
	}

	public void execute(Runnable task) {
		task.run();
	}
}
