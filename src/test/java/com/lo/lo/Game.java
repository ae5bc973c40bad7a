package com.lo.lo;

import java.nio.file.*;
import java.util.*;
import net.minecraft.client.main.Main;

/** Starts the stand-in game client on target/game: mod alpha has no zh_tw file, beta a partial one. */
class Game {
    static Path dir;

    static void start(String config, String... args) throws Exception {
        dir = Paths.get("target", "game");
        if (Files.exists(dir)) Files.walk(dir).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        write("mods/alpha/assets/alpha/lang/en_us.json", "{\"alpha.a\": \"Apple\", \"alpha.b\": \"Book\"}");
        write("mods/beta/assets/beta/lang/en_us.json", "{\"beta.c\": \"Cat\", \"beta.d\": \"Dog\"}");
        write("mods/beta/assets/beta/lang/zh_tw.json", "{\"beta.c\": \"Mao\"}");
        write("options.txt", "lang:zh_tw");
        write("config/lo-client.toml", config);
        String[] all = Arrays.copyOf(args, args.length + 2);
        all[args.length] = "--gameDir";
        all[args.length + 1] = dir.toString();
        Main.start(all);
        Main.idle();
    }

    /** Types the lines as the player would and returns what was printed meanwhile. */
    static String type(String... lines) throws Exception {
        int from = Main.printed.size();
        for (String line : lines) {
            Main.type(line);
            Main.idle();
        }
        return String.join("\n", Main.printed.subList(from, Main.printed.size()));
    }

    static void write(String file, String text) throws Exception {
        Files.createDirectories(dir.resolve(file).getParent());
        Files.write(dir.resolve(file), text.getBytes("UTF-8"));
    }

    /** The file's text, or null when there is none. */
    static String read(String file) throws Exception {
        Path path = dir.resolve(file);
        return Files.exists(path) ? new String(Files.readAllBytes(path), "UTF-8") : null;
    }
}
