// Stand-in for the Fabric Loader's API: the "main" entrypoint that the loader calls once at start.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
