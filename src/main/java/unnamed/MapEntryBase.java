/*
 * Subclasses supply the key and value, and entries are read-only because setValue always throws.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/** Map.Entry whose equality, hash and text follow the Map.Entry contract. */
public abstract class MapEntryBase<K, V> implements Map.Entry<K, V> {
    @Override
    public abstract K getKey();

    @Override
    public abstract V getValue();

    @Override
    public V setValue(V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
            // Any Map.Entry can compare equal, not only subclasses, so these entries match those
            // of JDK maps; null keys and values compare through Objects.equals.
            return Objects.equals(getKey(), that.getKey()) && Objects.equals(getValue(), that.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        K key = getKey();
        V value = getValue();
        // The XOR of the two hashes, with null counted as 0, gives equal entries from other Map
        // implementations the same hash.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
