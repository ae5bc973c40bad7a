// Stand-in for the game's Screen: keeps its buttons and the lines it draws.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;

import java.util.ArrayList;
import java.util.List;

public abstract class Screen {
    public final ITextComponent field_230704_d_;
    public final List<Button> field_230710_m_ = new ArrayList<>();
    protected final List<Button> field_230705_e_ = new ArrayList<>();
    /** The lines drawn since the game client last cleared it. */
    public final List<String> drawn = new ArrayList<>();
    protected Minecraft field_230706_i_;
    protected FontRenderer field_230712_o_;
    protected int field_230708_k_;
    protected int field_230709_l_;

    protected Screen(ITextComponent title) {
        field_230704_d_ = title;
    }

    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        field_230706_i_ = minecraft;
        field_230712_o_ = new FontRenderer();
        field_230708_k_ = width;
        field_230709_l_ = height;
        // Unlike the game, buttons are not cleared first, so a second init adds them again.
        func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    protected Button func_230480_a_(Button button) {
        field_230710_m_.add(button);
        field_230705_e_.add(button);
        return button;
    }

    public void func_231175_as__() {
        field_230706_i_.func_147108_a(null);
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    }

    public void func_230446_a_(MatrixStack matrixStack) {
    }

    public void func_238471_a_(MatrixStack matrixStack, FontRenderer font, String text, int x, int y, int color) {
        // Only records the text, ignoring position and colour; nothing is drawn.
        drawn.add(text);
    }
}
