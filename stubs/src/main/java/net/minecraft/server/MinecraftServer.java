// Stand-in for Minecraft's (integrated) server: levels, recipes, players; tasks run at once on the one thread.
package net.minecraft.server;

import java.util.*;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final RecipeManager recipeManager = new RecipeManager();
	private final List<ServerPlayer> players = new ArrayList<>();

	/**
	 * Only the overworld and nether exist here, so getLevel gives null for the end, which
	 * Minecraft's server has.
	 */
	public MinecraftServer() {
		levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
		levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
	}

	public ServerLevel overworld() {
		return levels.get(Level.OVERWORLD);
	}

	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	public RecipeManager getRecipeManager() {
		return recipeManager;
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	public void execute(Runnable task) {
		task.run();
	}

	/** One tick: open menus send their changes. */
	public void tickServer() {
		for (ServerPlayer player : players) {
			if (player.containerMenu != null) {
				player.containerMenu.broadcastChanges();
			}
		}
	}
}
