// Stand-in for the game client: it does the host's part for the mod, no more.
// Loads the mod as Forge would, binds its config, joins a world, then reads typed chat and button labels.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Main {
    /** Every line printed so far, colour codes removed. */
    public static List<String> printed = new ArrayList<>();
    private static Set<Thread> hostThreads;
    private static Screen shown;

    /** One typed line a 50 ms tick, each followed by the client thread's queue, until the input ends. */
    public static void main(String[] args) throws Exception {
        start(args);
        Queue<String> typed = new ConcurrentLinkedQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) typed.add(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        reader.setDaemon(true);
        reader.start();
        // Unlike the game's Main, which opens a window, this ends once standard input is closed
        // and every typed line has run, then waits in idle.
        while (reader.isAlive() || !typed.isEmpty()) {
            String line = typed.poll();
            if (line != null) type(line);
            runTasks();
            Thread.sleep(50);
        }
        idle();
    }

    public static void start(String... args) throws Exception {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) options.put(args[i], args[i + 1]);
        // Threads alive before the mod loads count as the host's, so idle later joins only the
        // non-daemon threads started after this point.
        hostThreads = Thread.getAllStackTraces().keySet();
        Path gameDir = Paths.get(options.getOrDefault("--gameDir", "run")).toAbsolutePath();
        FMLPaths.setup(gameDir);
        Minecraft mc = new Minecraft(gameDir);
        loadMod();
        for (ModConfig config : ModLoadingContext.get().configs) {
            Path file = FMLPaths.CONFIGDIR.get().resolve(config.getFileName());
            CommentedFileConfig data = CommentedFileConfig.of(file, TomlFormat.instance());
            data.load();
            config.setConfigData(data);
            FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfig.ModConfigEvent(config));
        }
        if (options.containsKey("--server")) mc.serverData = new ServerData(options.get("--server"));
        else mc.integratedServer = new IntegratedServer(options.getOrDefault("--world", "New World"));
        mc.field_71439_g = new ClientPlayerEntity();
        join();
    }

    public static void join() {
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(Minecraft.func_71410_x().field_71439_g));
    }

    /** Finds META-INF/mods.toml, constructs the @Mod classes of its class folder, then registers their subscribers. */
    private static void loadMod() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        Path classes = Paths.get(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
                found.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        for (Class<?> c : found) {
            if (!c.isAnnotationPresent(Mod.class)) continue;
            // activeModId is set before each constructor so that registerConfig names the file
            // <modid>-client.toml, and every constructor runs before any subscriber is registered.
            ModLoadingContext.get().activeModId = c.getAnnotation(Mod.class).value();
            c.getConstructor().newInstance();
        }
        for (Class<?> c : found) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Only subscribers listing CLIENT are registered, and their modid is not read.
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            if (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD) FMLJavaModLoadingContext.get().getModEventBus().register(c);
            else MinecraftForge.EVENT_BUS.register(c);
        }
    }

    /** With a screen open the line is a button's label (or esc); otherwise it is typed chat. */
    public static void type(String line) {
        Minecraft mc = Minecraft.func_71410_x();
        Screen screen = mc.field_71462_r;
        if (screen != null) {
            if (line.equals("esc")) screen.func_231175_as__();
            else for (Button button : new ArrayList<>(screen.field_230710_m_)) {
                // A label is compared after its § codes are removed, and the first match wins;
                // with no match the screen is only redrawn.
                if (strip(button.func_230458_i_().getString()).equals(line)) {
                    button.func_230930_b_();
                    break;
                }
            }
            show();
            return;
        }
        // A cancelled ClientChatEvent drops the line, and a cancelled echo is not added to the
        // chat.
        if (MinecraftForge.EVENT_BUS.post(new ClientChatEvent(line))) return;
        // The server stand-in echoes the line back as chat.
        ClientChatReceivedEvent echo = new ClientChatReceivedEvent(ChatType.CHAT, new StringTextComponent("<Player> " + line));
        if (!MinecraftForge.EVENT_BUS.post(echo)) mc.field_71456_v.func_146158_b().func_146227_a(echo.getMessage());
    }

    /** Runs the client thread's queue, and shows a screen that has just opened. */
    public static void runTasks() {
        Minecraft mc = Minecraft.func_71410_x();
        for (Runnable task; (task = mc.tasks.poll()) != null; ) task.run();
        if (mc.field_71462_r != shown) show();
    }

    /** Runs the queue until the mod's worker threads have ended and nothing is queued. */
    public static void idle() throws InterruptedException {
        boolean busy = true;
        while (busy) {
            runTasks();
            busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (hostThreads.contains(thread) || thread.isDaemon() || thread == Thread.currentThread()) continue;
                thread.join();
                busy = true;
            }
            busy |= !Minecraft.func_71410_x().tasks.isEmpty();
        }
    }

    public static synchronized void print(String line) {
        line = strip(line);
        System.out.println(line);
        printed.add(line);
    }

    private static String strip(String text) {
        return text.replaceAll("§.", "");
    }

    private static void show() {
        Screen screen = Minecraft.func_71410_x().field_71462_r;
        shown = screen;
        if (screen == null) return;
        screen.drawn.clear();
        screen.func_230430_a_(new MatrixStack(), 0, 0, 0);
        print(screen.field_230704_d_.getString());
        screen.drawn.forEach(Main::print);
        for (Button button : screen.field_230710_m_) print("[" + button.func_230458_i_().getString() + "]");
    }
}
