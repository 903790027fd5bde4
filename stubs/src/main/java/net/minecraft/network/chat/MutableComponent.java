// Stand-in for Minecraft's MutableComponent: text, its styles and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal, key;
    private final Object[] args;
    private final List<ChatFormatting> formats = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }

    public MutableComponent m_130940_(ChatFormatting f) { formats.add(f); return this; }
    public MutableComponent m_130944_(ChatFormatting... f) { formats.addAll(Arrays.asList(f)); return this; }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }

    public String key() { return key; }
    public Object[] args() { return args; }
    @Override public List<ChatFormatting> formats() { return formats; }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder(literal != null ? literal : format());
        for (Component c : siblings) b.append(c.getString());
        return b.toString();
    }

    /**
     * Also fills %d and puts empty text for a missing argument; the game handles only %s, %n$s and
     * %%, showing the raw pattern otherwise.
     */
    private String format() {
        String pattern = Language.translate(key);
        if (pattern == null) return key;
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { out.append(c); continue; }
            int j = i + 1, pos = -1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$') { pos = Integer.parseInt(pattern.substring(i + 1, j)) - 1; j++; }
            else j = i + 1;
            char t = pattern.charAt(j);
            if (t == '%') { out.append('%'); i = j; continue; }
            if (t != 's' && t != 'd') { out.append(c); continue; }
            int idx = pos >= 0 ? pos : next++;
            Object a = idx < args.length ? args[idx] : "";
            out.append(a instanceof Component comp ? comp.getString() : String.valueOf(a));
            i = j;
        }
        return out.toString();
    }

    @Override public String toString() { return getString(); }
}
