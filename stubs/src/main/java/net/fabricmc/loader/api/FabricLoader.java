// Stand-in for Fabric Loader: the game folder is run/ under the working folder; not the real loader.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }
    public Path getConfigDir() { return Path.of("run", "config").toAbsolutePath(); }
}
