// Stand-in for Minecraft's FormattedText: anything with a plain string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
