// Stand-in for Fabric Loader: the "main" entrypoint type.
package net.fabricmc.api;

/** Called once at start-up on both sides. */
public interface ModInitializer {
    void onInitialize();
}
