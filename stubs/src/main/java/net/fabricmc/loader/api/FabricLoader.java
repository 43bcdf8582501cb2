// Stand-in for Fabric Loader: the loader's public entry point.
package net.fabricmc.loader.api;

import java.util.List;
import net.fabricmc.loader.impl.StandInLoader;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {}

	public static FabricLoader getInstance() { return INSTANCE; }

	/** The instances made so far for entrypoint {@code key}. */
	public <T> List<T> getEntrypoints(String key, Class<T> type) { return StandInLoader.getEntrypoints(key, type); }
}
