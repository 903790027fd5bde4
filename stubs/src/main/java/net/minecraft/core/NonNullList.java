// Stand-in for Minecraft's NonNullList: a list that refuses nulls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Objects;

public class NonNullList<E> extends ArrayList<E> {
    /**
     * Growable here, unlike the game's fixed-size list from this call.
     */
    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        NonNullList<E> l = new NonNullList<>();
        for (int i = 0; i < size; i++) l.add(fill);
        return l;
    }

    @Override
    public boolean add(E e) { return super.add(Objects.requireNonNull(e)); }

    @Override
    public E set(int i, E e) { return super.set(i, Objects.requireNonNull(e)); }
}
