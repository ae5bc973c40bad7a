/*
 * Persists the world IDs the player has agreed for as a JSON array in lo_consent.json under the
 * Forge config directory. The data lives in a static set that hasAgreed reads. setAgreed and
 * setDisagreed write the whole set back after each change. Until load runs, the set is empty and
 * no world counts as agreed.
 */
package com.lo.lo.gui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLPaths;

public class ConsentData {
    private static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get().resolve("lo_consent.json");
    private static final Gson GSON = new Gson();
    private static Set<String> agreedWorlds = new HashSet<>();

    public static void load() {
        // A missing file leaves the current set untouched.
        if (!Files.exists(CONFIG_PATH)) return;
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            Type setType = new TypeToken<Set<String>>(){}.getType();
            Set<String> loaded = GSON.fromJson(reader, setType);
            // 空文件或内容为 null 时保留空集合
            agreedWorlds = loaded != null ? loaded : new HashSet<>();
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void save() {
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(agreedWorlds, writer);
        } catch (IOException e) { e.printStackTrace(); }
    }

    public static boolean hasAgreed(String worldId) {
        return agreedWorlds.contains(worldId);
    }

    public static void setAgreed(String worldId) {
        agreedWorlds.add(worldId);
        save();
    }

    public static void setDisagreed(String worldId) {
        // Returning early for an unknown ID avoids rewriting the file when nothing changed.
        if (!hasAgreed(worldId)) return;
        agreedWorlds.remove(worldId); save();
    }


}
