/*
 * Finds the entries the player's language lacks, dumps them to Translation/<lang>.json, merges
 * translated entries into per-namespace files of the LoTranslation resource pack, and switches
 * that pack on. For each namespace in the client's resource manager, en_us is the reference. JSON
 * is read and written as UTF-8 through one shared Gson, and every path sits under the Forge game
 * directory.
 */
package com.lo.lo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.resources.IResource;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.loading.FMLPaths;

public class TranslationGenerator {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /**
     * A LinkedHashMap keeps the file's key order through a load and save.
     */
    private static final Type MAP_TYPE = new TypeToken<LinkedHashMap<String, String>>(){}.getType();
    private static final String PACK_NAME = "LoTranslation";

    public static Map<String, String> loadSimpleMap(Path file) throws IOException {
        // No file counts as an empty map, so callers can merge into it without checking first.
        if (!Files.exists(file)) return new LinkedHashMap<>();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Map<String, String> map = GSON.fromJson(reader, MAP_TYPE);
            // Gson gives null for an empty document; that also becomes an empty map.
            return map != null ? map : new LinkedHashMap<>();
        }
    }

    public static void saveMapToFile(Path file, Map<String, String> map) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, GSON.toJson(map).getBytes(StandardCharsets.UTF_8));
    }

    public static Path getPendingFile() {
        return FMLPaths.GAMEDIR.get().resolve("Translation").resolve("pending_review.json");
    }

    private static Path getPackDir() {
        return FMLPaths.GAMEDIR.get().resolve("resourcepacks").resolve(PACK_NAME);
    }

    /**
     * must: every entry of the namespaces with no file for the player's language; part: the entries missing from
     * the namespaces that have one; all: both. In auto mode, finding nothing is not reported.
     */
    public static void dumpMissingTranslations(PlayerEntity player, String mode, boolean auto) {
        try {
            String lang = Minecraft.func_71410_x().field_71474_y.field_74363_ab;
            IResourceManager resources = Minecraft.func_71410_x().func_195551_G();
            // TreeMap sorts the dump by key, so alpha.a comes before beta.d whatever the namespace
            // order.
            Map<String, String> missing = new TreeMap<>();
            for (String namespace : resources.func_199001_a()) {
                Map<String, String> english = readLang(resources, namespace, "en_us");
                Map<String, String> local = readLang(resources, namespace, lang);
                // Namespaces without en_us are skipped. With no local file a namespace counts for
                // must and all; with one, it counts for part and all. So alpha, lacking zh_tw, is
                // dumped by must, and beta, with a partial zh_tw, by part.
                if (english == null || (local == null ? mode.equals("part") : mode.equals("must"))) continue;
                english.forEach((key, text) -> {
                    // No local file makes every English entry missing. A key found in several
                    // namespaces keeps the last one's text.
                    if (local == null || !local.containsKey(key)) missing.put(key, text);
                });
            }
            // An empty result leaves any earlier dump file untouched.
            if (missing.isEmpty()) {
                if (!auto) say(player, "§e[Lo] No missing translations found.");
                return;
            }
            // Replaces the whole dump for this language, so a part run discards what a must run
            // wrote before.
            saveMapToFile(FMLPaths.GAMEDIR.get().resolve("Translation").resolve(lang + ".json"), missing);
            say(player, String.format("§e[Lo] Dumped %d missing entries (%s) to Translation/%s.json", missing.size(), mode, lang));
        } catch (Exception e) {
            e.printStackTrace();
            say(player, "§c[Lo] Dump failed: " + e.getMessage());
        }
    }

    /** Each entry goes to every namespace whose en_us holds its key, merged into the pack's file for the language. */
    public static void distributeBatch(Map<String, String> batch, String lang) throws IOException {
        IResourceManager resources = Minecraft.func_71410_x().func_195551_G();
        for (String namespace : resources.func_199001_a()) {
            Map<String, String> english = readLang(resources, namespace, "en_us");
            if (english == null) continue;
            Map<String, String> owned = new TreeMap<>();
            batch.forEach((key, text) -> {
                if (english.containsKey(key)) owned.put(key, text);
            });
            if (owned.isEmpty()) continue;
            Path file = getPackDir().resolve("assets").resolve(namespace).resolve("lang").resolve(lang + ".json");
            // Existing pack entries stay and only matching keys are overwritten, so successive
            // batches build up the file.
            Map<String, String> pack = loadSimpleMap(file);
            pack.putAll(owned);
            saveMapToFile(file, pack);
        }
        Files.write(getPackDir().resolve("pack.mcmeta"),
                "{\"pack\": {\"pack_format\": 6, \"description\": \"Lo translations\"}}".getBytes(StandardCharsets.UTF_8));
    }

    /** Enables the pack in the game's options and reloads the resources, on the client thread. */
    public static void applyTranslationsBack(PlayerEntity player) {
        // The folder only appears once distributeBatch has saved a language file, so without it
        // there is nothing to enable.
        if (!Files.isDirectory(getPackDir())) {
            say(player, "§c[Lo] No translations yet: run /lo translate first.");
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        mc.execute(() -> {
            mc.func_110438_M().func_198983_a();
            List<String> packs = mc.field_71474_y.field_151453_l;
            if (!packs.contains("file/" + PACK_NAME)) packs.add("file/" + PACK_NAME);
            mc.field_71474_y.func_198017_a(mc.func_110438_M());
            // Saves the options so the pack stays enabled on the next start.
            mc.field_71474_y.func_74303_b();
            mc.func_213237_g();
            say(player, "§a[Lo] Translations applied.");
        });
    }

    /** The merged language file of a namespace, later packs on top; null when no pack has one. */
    private static Map<String, String> readLang(IResourceManager resources, String namespace, String lang) throws IOException {
        Map<String, String> merged = new LinkedHashMap<>();
        try {
            for (IResource resource : resources.func_199004_b(new ResourceLocation(namespace, "lang/" + lang + ".json"))) {
                try (Reader reader = new InputStreamReader(resource.func_199027_b(), StandardCharsets.UTF_8)) {
                    Map<String, String> map = GSON.fromJson(reader, MAP_TYPE);
                    if (map != null) merged.putAll(map);
                }
            }
        } catch (FileNotFoundException e) {
            return null;
        }
        return merged;
    }

    private static void say(PlayerEntity player, String text) {
        player.func_146105_b(new StringTextComponent(text), false);
    }
}
