// Stand-in for Minecraft's CompoundTag: named tags with typed getters and a binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    /**
     * Keeps insertion order, so write and toString list keys as added, where the game's hash map
     * gives no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /**
     * No byte or depth accounting here, unlike the game, which limits nesting and bytes read.
     */
    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag c = new CompoundTag();
        for (byte t; (t = in.readByte()) != 0; ) {
            String k = in.readUTF();
            c.tags.put(k, Tag.read(t, in));
        }
        return c;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (var e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Nullable public Tag m_128365_(String k, Tag t) { return tags.put(k, t); }
    public Set<String> m_128431_() { return tags.keySet(); }
    public boolean m_128456_() { return tags.isEmpty(); }
    public boolean m_128441_(String k) { return tags.containsKey(k); }
    public void m_128473_(String k) { tags.remove(k); }

    public boolean m_128425_(String k, int type) {
        Tag t = tags.get(k);
        return t != null && (t.m_7060_() == type || type == 99 && t instanceof NumericTag);
    }

    public void m_128344_(String k, byte v) { tags.put(k, new NumericTag((byte) 1, v)); }
    public void m_128379_(String k, boolean v) { m_128344_(k, (byte) (v ? 1 : 0)); }
    public void m_128405_(String k, int v) { tags.put(k, new NumericTag((byte) 3, v)); }
    public void m_128356_(String k, long v) { tags.put(k, new NumericTag((byte) 4, v)); }
    public void m_128350_(String k, float v) { tags.put(k, new NumericTag((byte) 5, v)); }
    public void m_128347_(String k, double v) { tags.put(k, new NumericTag((byte) 6, v)); }
    public void m_128359_(String k, String v) { tags.put(k, StringTag.m_129297_(v)); }

    public void m_128362_(String k, UUID u) {
        long m = u.getMostSignificantBits(), l = u.getLeastSignificantBits();
        tags.put(k, new IntArrayTag(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    public boolean m_128403_(String k) { return tags.get(k) instanceof IntArrayTag a && a.data.length == 4; }

    /**
     * A missing or malformed entry gives new UUID(0, 0) here, whereas the game throws.
     */
    public UUID m_128342_(String k) {
        if (!(tags.get(k) instanceof IntArrayTag a) || a.data.length != 4) return new UUID(0, 0);
        int[] d = a.data;
        return new UUID((long) d[0] << 32 | d[1] & 0xFFFFFFFFL, (long) d[2] << 32 | d[3] & 0xFFFFFFFFL);
    }

    private Number num(String k) { return tags.get(k) instanceof NumericTag n ? n.number() : 0; }
    public byte m_128445_(String k) { return num(k).byteValue(); }
    public boolean m_128471_(String k) { return m_128445_(k) != 0; }
    public int m_128451_(String k) { return num(k).intValue(); }
    public long m_128454_(String k) { return num(k).longValue(); }
    public float m_128457_(String k) { return num(k).floatValue(); }
    public double m_128459_(String k) { return num(k).doubleValue(); }
    public String m_128461_(String k) { return tags.get(k) instanceof StringTag s ? s.m_7916_() : ""; }
    public CompoundTag m_128469_(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String k, int type) {
        return tags.get(k) instanceof ListTag l && (l.isEmpty() || l.elementType() == type) ? l : new ListTag();
    }

    @Override public byte m_7060_() { return 10; }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.m_6426_()));
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Prints the map's form, not the game's SNBT text.
     */
    @Override public String toString() { return tags.toString(); }
}
