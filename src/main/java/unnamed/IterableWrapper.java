package unnamed;

import java.util.Iterator;

/**
 * Adapts TypedIterable to the standard Iterable by handing out the source's own iterator.
 */
public final class IterableWrapper<T> implements Iterable<T>, MarkerInterface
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
