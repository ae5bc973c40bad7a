// Stand-in for the game's options: lang and resourcePacks in <gameDir>/options.txt.
package net.minecraft.client;

import com.google.gson.Gson;
import net.minecraft.resources.ResourcePackList;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameSettings {
    private static final Gson GSON = new Gson();
    private final Path file;
    public String field_74363_ab = "en_us";
    public List<String> field_151453_l = new ArrayList<>();

    public GameSettings(Path gameDir) throws IOException {
        file = gameDir.resolve("options.txt");
        if (!Files.exists(file)) return;
        for (String line : Files.readAllLines(file)) {
            if (line.startsWith("lang:")) field_74363_ab = line.substring(5).trim();
            if (line.startsWith("resourcePacks:")) {
                field_151453_l = new ArrayList<>(Arrays.asList(GSON.fromJson(line.substring(14), String[].class)));
            }
        }
    }

    public void func_198017_a(ResourcePackList packs) {
        packs.func_198985_a(field_151453_l);
    }

    public void func_74303_b() {
        try {
            // Writes only lang and resourcePacks and drops every other line, while the game saves
            // all its options.
            Files.write(file, Arrays.asList("lang:" + field_74363_ab, "resourcePacks:" + GSON.toJson(field_151453_l)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
