// Stand-in for the game's ClientPlayerEntity.
package net.minecraft.client.entity.player;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerEntity;

public class ClientPlayerEntity extends PlayerEntity {
    /**
     * A bare source, not built from the player's state as in the game.
     */
    public CommandSource func_195051_bN() {
        return new CommandSource();
    }
}
