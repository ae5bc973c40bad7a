// Stand-in for the game's FontRenderer (nothing is rendered).
package net.minecraft.client.gui;

public class FontRenderer {
}
