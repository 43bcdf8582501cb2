// Stand-in for Fabric API: the data generator handed to "fabric-datagen" entrypoints.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

/** Writes what its providers produce under an output folder; the stand-in has no provider API, so it writes nothing. */
public final class FabricDataGenerator {
    private final Path output;

    public FabricDataGenerator(Path output) { this.output = output; }

    public Path getOutputPath() { return output; }

    /** Runs the registered providers: none here. */
    public void run() {}
}
