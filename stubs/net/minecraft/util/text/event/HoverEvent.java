// Stand-in for the game's HoverEvent: hover text is the renderer's, so it is not kept.
package net.minecraft.util.text.event;

import net.minecraft.util.text.ITextComponent;

public class HoverEvent {
    public static class Action<T> {
        public static final Action<ITextComponent> field_230550_a_ = new Action<>();
    }

    public <T> HoverEvent(Action<T> action, T value) {
    }
}
