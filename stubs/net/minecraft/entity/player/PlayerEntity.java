// Stand-in for the game's PlayerEntity: messages go to the chat.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;

import java.util.UUID;

public class PlayerEntity extends Entity {
    private final UUID uuid = UUID.randomUUID();

    public void func_145747_a(ITextComponent message, UUID sender) {
        Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146227_a(message);
    }

    /**
     * actionBar is ignored and the message always goes to chat, while the game shows it on the
     * action bar when that flag is true.
     */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146227_a(message);
    }

    public UUID func_110124_au() {
        return uuid;
    }
}
