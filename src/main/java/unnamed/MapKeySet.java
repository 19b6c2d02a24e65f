/*
 * A live key set over a map: membership, size, emptiness and iteration all read the map on each
 * call, so changes to the map show through at once.
 */
package unnamed;

import com.google.j2objc.annotations.Weak;

import java.util.Map;

/**
 * Set view of the keys of a map, backed by that map.
 */
public class MapKeySet<K, V> extends AbstractSetView<K>
{
    @Weak
    public final Map<K, V> map;

    public MapKeySet(Map<K, V> map) {
        if (map == null) {
            throw new NullPointerException();
        }
        this.map = map;
    }

    @Override
    public java.util.Iterator<K> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public int size() {
        return map.size();
    }
}
