// Stand-in for Minecraft's I18n: translates through the loaded language; a missing key returns the key.
package net.minecraft.client.resources.language;

import net.minecraft.locale.Language;

public final class I18n {
    public static String m_118938_(String key, Object... args) {
        String s = Language.translate(key);
        if (s == null) return key;
        try { return String.format(s, args); } catch (RuntimeException e) { return s; }
    }

    private I18n() {}
}
