/*
 * Map entry whose key and value are fixed at construction; either may be null. The getters return
 * the stored fields, and setValue always throws UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class ImmutableEntry<K, V> extends MapEntryBase<K, V> implements Serializable {
    @NullableDecl
    public final K key;
    @NullableDecl
    public final V value;

    public ImmutableEntry(@NullableDecl K k, @NullableDecl V v) {
        this.key = k;
        this.value = v;
    }

    @Override
    @NullableDecl
    public final K getKey() {
        return this.key;
    }

    @Override
    @NullableDecl
    public final V getValue() {
        return this.value;
    }

    @Override
    public final V setValue(V v) {
        throw new UnsupportedOperationException();
    }
}
