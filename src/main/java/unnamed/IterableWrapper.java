/*
 * Adapts a TypedIterable to java.lang.Iterable by handing out the source's own iterator, so the
 * wrapper works in for-each loops without copying elements.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class IterableWrapper<T> implements Iterable<T>, KMappedMarker
{
    public final TypedIterable<T> source;
    
    public IterableWrapper(final TypedIterable<T> source) {
        this.source = source;
    }
    
    @Override
    public Iterator<T> iterator() {
        return this.source.iterator();
    }
}
