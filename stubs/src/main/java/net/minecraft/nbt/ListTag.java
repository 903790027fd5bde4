// Stand-in for Minecraft's ListTag: a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    static ListTag read(DataInput in) throws IOException {
        ListTag l = new ListTag();
        byte t = in.readByte();
        int n = in.readInt();
        for (int i = 0; i < n; i++) l.add(Tag.read(t, in));
        return l;
    }

    public byte elementType() { return type; }
    /**
     * A negative i throws here; the game returns an empty tag.
     */
    public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public String m_128778_(int i) { return i < size() && get(i) instanceof StringTag s ? s.m_7916_() : ""; }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag t) { type = t.m_7060_(); return list.set(i, t); }
    /**
     * Takes any tag and adopts its type; the game throws when it differs from the list's type.
     */
    @Override public void add(int i, Tag t) { type = t.m_7060_(); list.add(i, t); }
    @Override public Tag remove(int i) { return list.remove(i); }
    @Override public byte m_7060_() { return 9; }

    @Override
    public Tag m_6426_() {
        ListTag l = new ListTag();
        for (Tag t : list) l.add(t.m_6426_());
        return l;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }
}
