// Stand-in for the game's Style. Only the click is kept: hover text, underline
// and colour are the renderer's, which is not stood in for.
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;

public class Style {
    public static final Style field_240709_b_ = new Style(null);
    public final ClickEvent clickEvent;

    private Style(ClickEvent clickEvent) {
        this.clickEvent = clickEvent;
    }

    public Style func_240715_a_(ClickEvent click) {
        return new Style(click);
    }

    public Style func_240716_a_(HoverEvent hover) {
        return this;
    }

    public Style func_244282_c(Boolean underlined) {
        return this;
    }

    public Style func_240712_a_(TextFormatting formatting) {
        return this;
    }
}
