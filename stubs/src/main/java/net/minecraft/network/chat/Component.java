// Stand-in for Minecraft's Component: literal, translatable and keybind text with styles.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, null); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    /**
     * Builds a translatable component here, whereas the game's keybind text shows the bound key's
     * name.
     */
    static MutableComponent m_237117_(String key) { return new MutableComponent(null, key, new Object[0]); }

    List<ChatFormatting> formats();

    default FormattedCharSequence m_7532_() { String s = getString(); return () -> s; }
}
