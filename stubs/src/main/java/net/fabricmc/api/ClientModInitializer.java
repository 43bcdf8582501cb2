// Stand-in for Fabric Loader: the "client" entrypoint type.
package net.fabricmc.api;

/** Called once at start-up on the client, after every {@link ModInitializer}. */
public interface ClientModInitializer {
    void onInitializeClient();
}
