// Stand-in for the game's IResourceManager.
package net.minecraft.resources;

import net.minecraft.util.ResourceLocation;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public interface IResourceManager {
    Set<String> func_199001_a();

    /** Every pack's copy of the resource, lowest first; FileNotFoundException when there is none. */
    List<IResource> func_199004_b(ResourceLocation location) throws IOException;
}
