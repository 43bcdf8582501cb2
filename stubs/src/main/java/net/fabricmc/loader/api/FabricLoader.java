// Stand-in for Fabric Loader: the loader's public entry point, as the mod calls it.
package net.fabricmc.loader.api;

import java.util.List;
import net.fabricmc.loader.impl.StandInLoader;

/** The running loader. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    /** The instances the loader created for entrypoint {@code key} ("fabric-datagen" ones only after data generation ran). */
    public <T> List<T> getEntrypoints(String key, Class<T> type) { return StandInLoader.getEntrypoints(key, type); }
}
