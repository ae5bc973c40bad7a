// Stand-in for the game's CommandSource.
package net.minecraft.command;

public class CommandSource {
}
