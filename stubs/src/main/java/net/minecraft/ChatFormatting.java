// Stand-in for Minecraft's ChatFormatting: the text colours and styles this project names.
package net.minecraft;

public enum ChatFormatting { DARK_GREEN, DARK_AQUA, DARK_RED, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, YELLOW, BOLD, ITALIC }
