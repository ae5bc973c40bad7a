// Stand-in for the game's StringTextComponent: a text, its style and appended parts.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the game's StringTextComponent, this stub defines no equals, so two components are equal
 * only when they are the same object.
 */
public class StringTextComponent implements IFormattableTextComponent {
    public final String text;
    public Style style = Style.field_240709_b_;
    public final List<ITextComponent> siblings = new ArrayList<>();

    public StringTextComponent(String text) {
        this.text = text;
    }

    public String getString() {
        StringBuilder all = new StringBuilder(text);
        for (ITextComponent sibling : siblings) all.append(sibling.getString());
        return all.toString();
    }

    public IFormattableTextComponent func_230532_e_() {
        StringTextComponent copy = new StringTextComponent(text);
        copy.style = style;
        for (ITextComponent sibling : siblings) copy.siblings.add(sibling.func_230532_e_());
        return copy;
    }

    public IFormattableTextComponent func_240703_c_(Style style) {
        this.style = style;
        return this;
    }

    public IFormattableTextComponent func_230529_a_(ITextComponent sibling) {
        siblings.add(sibling);
        return this;
    }
}
