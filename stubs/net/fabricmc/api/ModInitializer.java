// Stand-in for Fabric Loader's ModInitializer, not FabricMC's code: the main entrypoint.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
