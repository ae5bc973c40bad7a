// Stand-in for the game's Minecraft client class: what the mod reads and calls.
package net.minecraft.client;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.resources.IResourceManager;
import net.minecraft.resources.ResourcePackList;
import net.minecraft.resources.SimpleReloadableResourceManager;
import net.minecraft.server.integrated.IntegratedServer;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Minecraft {
    private static Minecraft instance;
    /** Tasks for the client thread; the game client runs them. */
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final GameSettings field_71474_y;
    public final IngameGui field_71456_v = new IngameGui();
    public ClientPlayerEntity field_71439_g;
    public Screen field_71462_r;
    public ServerData serverData;
    public IntegratedServer integratedServer;
    private final ResourcePackList packs;
    private final SimpleReloadableResourceManager resources = new SimpleReloadableResourceManager();

    public Minecraft(Path gameDir) throws IOException {
        instance = this;
        field_71474_y = new GameSettings(gameDir);
        packs = new ResourcePackList(gameDir);
        packs.func_198983_a();
        field_71474_y.func_198017_a(packs);
        func_213237_g();
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void func_147108_a(Screen screen) {
        field_71462_r = screen;
        // Every screen gets a fixed 427 by 240, where the game uses the scaled window size.
        if (screen != null) screen.func_231158_b_(this, 427, 240);
    }

    public IResourceManager func_195551_G() {
        return resources;
    }

    public ResourcePackList func_110438_M() {
        return packs;
    }

    public CompletableFuture<Void> func_213237_g() {
        // Reloads at once and returns a completed future, whereas the game's reload runs
        // asynchronously.
        resources.reload(packs.folders());
        return CompletableFuture.completedFuture(null);
    }

    public ServerData func_147104_D() {
        return serverData;
    }

    public IntegratedServer func_71401_C() {
        return integratedServer;
    }
}
