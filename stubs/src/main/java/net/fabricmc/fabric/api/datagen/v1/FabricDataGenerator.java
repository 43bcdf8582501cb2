// Stand-in for Fabric API: the data generator handed to "fabric-datagen" entrypoints.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

/** Has no provider API, so it writes nothing. */
public final class FabricDataGenerator {
	public FabricDataGenerator(Path output) {}

	public void run() {}
}
