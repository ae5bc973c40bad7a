// Stand-in for Forge's FMLPaths: set from the game directory by the game client.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    private Path path;

    public Path get() {
        return path;
    }

    public static void setup(Path gameDir) throws IOException {
        GAMEDIR.path = gameDir;
        CONFIGDIR.path = Files.createDirectories(gameDir.resolve("config"));
    }
}
