// Stand-in for the game's resource manager: reads assets/ of the pack folders.
package net.minecraft.resources;

import net.minecraft.util.ResourceLocation;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SimpleReloadableResourceManager implements IResourceManager {
    private List<Path> packs = new ArrayList<>();

    /**
     * Packs are given directly as folders in place of the game's pack list, and until reload runs
     * no resource is found.
     */
    public void reload(List<Path> packs) {
        this.packs = packs;
    }

    public Set<String> func_199001_a() {
        Set<String> namespaces = new TreeSet<>();
        for (Path pack : packs) {
            for (Path namespace : ResourcePackList.subfolders(pack.resolve("assets"))) {
                namespaces.add(namespace.getFileName().toString());
            }
        }
        return namespaces;
    }

    public List<IResource> func_199004_b(ResourceLocation location) throws IOException {
        List<IResource> found = new ArrayList<>();
        for (Path pack : packs) {
            Path file = pack.resolve("assets").resolve(location.namespace).resolve(location.path);
            if (!Files.isRegularFile(file)) continue;
            byte[] data = Files.readAllBytes(file);
            found.add(() -> new ByteArrayInputStream(data));
        }
        if (found.isEmpty()) throw new FileNotFoundException(location.namespace + ":" + location.path);
        return found;
    }
}
