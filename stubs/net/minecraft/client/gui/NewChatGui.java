// Stand-in for the game's chat: a message is printed as one line, each clickable
// part followed by {its command}.
package net.minecraft.client.gui;

import net.minecraft.client.main.Main;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

import java.util.ArrayList;
import java.util.List;

public class NewChatGui {
    private final List<String> sentMessages = new ArrayList<>();

    public void func_146227_a(ITextComponent message) {
        Main.print(text(message));
    }

    public void func_146239_a(String message) {
        sentMessages.add(message);
    }

    private static String text(ITextComponent component) {
        StringTextComponent part = (StringTextComponent) component;
        StringBuilder line = new StringBuilder(part.text);
        if (part.style.clickEvent != null) line.append('{').append(part.style.clickEvent.value).append('}');
        for (ITextComponent sibling : part.siblings) line.append(text(sibling));
        return line.toString();
    }
}
