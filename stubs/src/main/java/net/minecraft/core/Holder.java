// Stand-in for Minecraft's Holder: a reference to a registered value.
package net.minecraft.core;

public interface Holder<T> {
    T m_203334_();

    final class Reference<T> implements Holder<T> {
        private final T value;
        private Reference(T value) { this.value = value; }
        public static <T> Reference<T> of(T value) { return new Reference<>(value); }
        @Override public T m_203334_() { return value; }
    }
}
