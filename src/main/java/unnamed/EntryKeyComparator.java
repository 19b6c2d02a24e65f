/*
 * Orders map entries by their keys alone using the given key comparator, so two entries with equal
 * keys compare as 0 whatever their values are.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

public final class EntryKeyComparator<K, V> implements Comparator<Map.Entry<K, V>> {
  public final Comparator<? super K> keyComparator;

  public EntryKeyComparator(Comparator<? super K> keyComparator) {
    this.keyComparator = keyComparator;
  }

  @Override
  public int compare(Map.Entry<K, V> a, Map.Entry<K, V> b) {
    return keyComparator.compare(a.getKey(), b.getKey());
  }
}
