/*
 * A list-valued multimap over a map passed in by the caller. Each key's values live in a list made
 * by the supplier. The map and key-set views are built to match the backing map's kind: navigable,
 * sorted or plain.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public class CustomListMultimap<K, V> extends ListMultimapBase<K, V> {
    public transient Supplier<? extends List<V>> listFactory;

    public CustomListMultimap(Map<K, Collection<V>> map, Supplier<? extends List<V>> supplier) {
        super(map);
        // throw null raises a NullPointerException, so a null supplier stops construction.
        if (supplier == null) {
            throw null;
        } else {
            this.listFactory = supplier;
        }
    }

    @Override
    public Map<K, Collection<V>> createAsMap() {
        Map<K, Collection<V>> map = this.backingMap;
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap.
        // Swapping the order would hand back only the sorted view. The same order holds in
        // createKeySet.
        return map instanceof NavigableMap ? new MapViews.NavigableAsMap((NavigableMap) this.backingMap) : (map instanceof SortedMap ? new MapViews.SortedAsMap((SortedMap) this.backingMap) : new MapViews.AsMap(this.backingMap));
    }

    @Override
    public Set<K> createKeySet() {
        Map<K, Collection<V>> map = this.backingMap;
        return (Set<K>) (map instanceof NavigableMap ? new MapViews.NavigableKeySet((NavigableMap) this.backingMap) : (map instanceof SortedMap ? new MapViews.SortedKeySet((SortedMap) this.backingMap) : new MapViews.KeySet(this.backingMap)));
    }

    @Override
    public Collection<V> createCollection() {
        // Returns a fresh list from the supplier on each call, used as the value collection for a
        // key.
        return (List) this.listFactory.get();
    }
}
