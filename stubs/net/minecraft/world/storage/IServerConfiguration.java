// Stand-in for the game's IServerConfiguration.
package net.minecraft.world.storage;

public interface IServerConfiguration {
    String func_76065_j();
}
