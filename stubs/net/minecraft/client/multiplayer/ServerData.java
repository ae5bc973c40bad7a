// Stand-in for the game's ServerData: a multiplayer server entry.
package net.minecraft.client.multiplayer;

public class ServerData {
    public final String field_78845_b;

    public ServerData(String address) {
        field_78845_b = address;
    }
}
