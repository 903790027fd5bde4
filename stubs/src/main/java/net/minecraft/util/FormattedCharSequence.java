// Stand-in for Minecraft's FormattedCharSequence: text ready to draw.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();
}
