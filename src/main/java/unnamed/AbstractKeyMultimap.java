/*
 * Serves a read-only multimap from a map of keys to value collections, plus a total count fixed at
 * construction. size() and the Values view read that count instead of summing the collections, and
 * asMap() returns the backing map itself. The values view is built on first use and then kept.
 * Every mutator throws, and the factory hooks for the map and key-set views throw AssertionError,
 * so any inherited path that reaches them fails.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.j2objc.annotations.Weak;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Read-only multimap backed by a map of value collections and a precomputed total size.
 */
public abstract class AbstractKeyMultimap<K, V> extends AbstractMultimap<K, V>
    implements Serializable {

  public final transient ImmutableMap<K, ? extends ImmutableCollectionBase<V>> backingMap;
  /**
   * Must equal the sum of all value collection sizes, because size() trusts it without checking;
   * for a:[1,2], b:[3] it is 3.
   */
  public final transient int totalSize;

  public AbstractKeyMultimap(
      ImmutableMap<K, ? extends ImmutableCollectionBase<V>> backingMap, int totalSize) {
    this.backingMap = backingMap;
    this.totalSize = totalSize;
  }

  @Override
  public int size() {
    return totalSize;
  }

  // Lazily creates and caches the value collection.
  @Override
  public Collection values() {
    // Reading the field once means the null test and the return use the same reference; the first
    // call stores the new view in the inherited field.
    Collection cached = values;

    return (ImmutableCollectionBase) ((cached == null) ? (values = createValues()) : cached);
  }

  public Collection createValues() {
    return new Values<K, V>(this);
  }

  @Override
  public Iterator entryIterator() {
    return new MapEntryIterator(this);
  }

  @Override
  public Map asMap() {
    return backingMap;
  }

  @Override
  public Iterator valueIterator() {
    return new ValueIterator(this);
  }

  /**
   * Every value of the multimap, key by key.
   */
  public static class Values<K, V> extends ImmutableCollectionBase<V> {

    @Weak public final AbstractKeyMultimap<K, V> multimap;

    public Values(AbstractKeyMultimap<K, V> multimap) {
      this.multimap = multimap;
    }

    @Override
    public boolean contains(Object object) {
      // Delegates to the multimap, whose override answers false for null before any search.
      return multimap.containsValue(object);
    }

    @Override
    public Iterator iterator() {
      return createIterator();
    }

    @Override
    public UnmodifiableIterator<V> createIterator() {
	return new ValueIterator<V>(multimap);
    }

    @Override
    public int size() {
      return multimap.totalSize;
    }

    @Override
    public boolean isPartialView() {
      return multimap.backingMap.isPartialView();
    }
  }

  public static class MapHolder<K, V> {
	  public Map<K, Collection<V>> map;

	  public MapHolder() {
		  this.map = new LinkedHashMap<K, Collection<V>>();
	  }
  }

  @Override
  @Deprecated
  @CanIgnoreReturnValue
  public boolean put(K key, V value) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  @CanIgnoreReturnValue
  public boolean remove(Object key, Object value) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public void clear() {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean containsValue(@NullableDecl Object value) {
    // null is never contained
    return value != null && super.containsValue(value);
  }

  @Override
  public Map<K, Collection<V>> createAsMap() {
    throw new AssertionError("should never be called");
  }

  @Override
  public Set<K> createKeySet() {
    throw new AssertionError("unreachable");
  }
}
