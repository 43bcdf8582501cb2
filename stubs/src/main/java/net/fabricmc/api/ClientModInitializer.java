// Stand-in for Fabric Loader: the "client" entrypoint type, called after every ModInitializer.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
