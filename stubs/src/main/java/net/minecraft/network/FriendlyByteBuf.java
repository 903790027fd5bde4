// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with the reads and writes this project calls.
package net.minecraft.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private byte[] data;
    private int w, r;

    public FriendlyByteBuf() { data = new byte[32]; }
    public FriendlyByteBuf(byte[] bytes) { data = bytes.clone(); w = bytes.length; }

    /**
     * Returns a trimmed copy of the written bytes; netty's array() hands back the whole backing
     * array.
     */
    public byte[] array() { return Arrays.copyOf(data, w); }
    public int readableBytes() { return w - r; }

    public FriendlyByteBuf writeByte(int b) {
        if (w == data.length) data = Arrays.copyOf(data, w * 2 + 1);
        data[w++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (r >= w) throw new IndexOutOfBoundsException("read past the end of the buffer");
        return data[r++];
    }

    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) { writeByte(v & 0x7F | 0x80); v >>>= 7; }
        return writeByte(v);
    }

    public int m_130242_() {
        int v = 0;
        for (int s = 0; s < 35; s += 7) {
            byte b = readByte();
            v |= (b & 0x7F) << s;
            if (b >= 0) return v;
        }
        throw new IllegalStateException("var int too long");
    }

    public FriendlyByteBuf writeUtf(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        for (byte x : b) writeByte(x);
        return this;
    }

    /**
     * No length cap here; the game rejects strings over 32767 characters.
     */
    public String readUtf() {
        int n = m_130242_();
        if (n > readableBytes()) throw new IndexOutOfBoundsException("string longer than the buffer");
        String s = new String(data, r, n, StandardCharsets.UTF_8);
        r += n;
        return s;
    }

    /**
     * Sends the item's registry name as text, the count as a var-int and the tag without root type
     * or name, unlike the game's format.
     */
    public FriendlyByteBuf m_130055_(ItemStack s) {
        if (s.m_41619_()) return writeByte(0);
        writeByte(1);
        writeUtf(ForgeRegistries.ITEMS.getKey(s.m_41720_()).toString());
        m_130130_(s.m_41613_());
        CompoundTag tag = s.m_41783_();
        writeByte(tag == null ? 0 : 1);
        if (tag != null) {
            try { tag.write(new DataOutputStream(new OutputStream() { public void write(int b) { writeByte(b); } })); }
            catch (IOException e) { throw new UncheckedIOException(e); }
        }
        return this;
    }

    public ItemStack m_130267_() {
        if (readByte() == 0) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(readUtf()));
        ItemStack s = new ItemStack(item, m_130242_());
        if (readByte() != 0) {
            try { s.m_41751_(CompoundTag.read(new DataInputStream(new InputStream() {
                public int read() { return r < w ? data[r++] & 0xFF : -1; } }))); }
            catch (IOException e) { throw new UncheckedIOException(e); }
        }
        return s;
    }
}
