/*
 * Generic interface with a single iterator() method. Unlike java.lang.Iterable, it cannot be used
 * directly in a for-each loop.
 */
package unnamed;

import java.util.Iterator;

public interface TypedIterable<T> {
    Iterator<T> iterator();
}
