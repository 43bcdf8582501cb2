// Stand-in for Minecraft's client singleton: player, game mode, font, screen, GUI size.
// execute() runs at once: client and server share one thread here.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer player;
	public MultiPlayerGameMode gameMode;
	public final Font font = new Font();
	public final Gui gui = new Gui();

	private Minecraft() {}
	public static Minecraft getInstance() { return INSTANCE; }
	public int getGuiWidth() { return 427; }
	public int getGuiHeight() { return 240; }
	public void execute(Runnable task) { task.run(); }

	public void setScreen(Screen screen) {
		gui.setScreen(screen);
		if (screen != null) {
			screen.init(this, getGuiWidth(), getGuiHeight());
		}
	}
}
