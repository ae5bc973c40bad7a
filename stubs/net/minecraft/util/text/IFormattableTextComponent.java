// Stand-in for the game's IFormattableTextComponent.
package net.minecraft.util.text;

public interface IFormattableTextComponent extends ITextComponent {
    IFormattableTextComponent func_240703_c_(Style style);

    IFormattableTextComponent func_230529_a_(ITextComponent sibling);
}
