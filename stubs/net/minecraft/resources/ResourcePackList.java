// Stand-in for the game's pack list: folders in <gameDir>/resourcepacks, as file/<name>.
package net.minecraft.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ResourcePackList {
    private final Path gameDir;
    private final List<String> available = new ArrayList<>();
    private final List<String> enabled = new ArrayList<>();

    public ResourcePackList(Path gameDir) {
        this.gameDir = gameDir;
    }

    public void func_198983_a() {
        available.clear();
        // Only folders are listed, not zipped packs, and there is no built-in game pack, unlike
        // the game's list.
        for (Path pack : subfolders(gameDir.resolve("resourcepacks"))) available.add("file/" + pack.getFileName());
    }

    public void func_198985_a(Collection<String> names) {
        enabled.clear();
        for (String name : names) if (available.contains(name)) enabled.add(name);
    }

    /** The folders the resources come from: every mod, then the enabled packs, later ones on top. */
    public List<Path> folders() {
        List<Path> folders = subfolders(gameDir.resolve("mods"));
        for (String name : enabled) folders.add(gameDir.resolve("resourcepacks").resolve(name.substring(5)));
        return folders;
    }

    static List<Path> subfolders(Path dir) {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
