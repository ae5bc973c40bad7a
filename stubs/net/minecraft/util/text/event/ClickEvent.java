// Stand-in for the game's ClickEvent.
package net.minecraft.util.text.event;

public class ClickEvent {
    public enum Action { RUN_COMMAND }

    public final String value;

    public ClickEvent(Action action, String value) {
        this.value = value;
    }
}
