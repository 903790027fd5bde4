// Stand-in for Forge's LazyOptional: a capability value that may be absent.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<?> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
    @SuppressWarnings("unchecked") public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    /**
     * Calls the supplier on every use; Forge's LazyOptional resolves it once and keeps the result.
     */
    public Optional<T> resolve() { return supplier == null ? Optional.empty() : Optional.ofNullable(supplier.get()); }
    public boolean isPresent() { return resolve().isPresent(); }
    public void ifPresent(Consumer<? super T> c) { resolve().ifPresent(c); }
    public <U> Optional<U> map(Function<? super T, ? extends U> f) { return resolve().map(f); }
    public T orElse(T other) { return resolve().orElse(other); }
}
