// Stand-in for Fabric API: the "fabric-datagen" entrypoint type.
package net.fabricmc.fabric.api.datagen.v1;

/** Called when data generation runs. */
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator generator);
}
