/*
 * Iterator over a delegate of Map entries that yields each entry's value. hasNext and remove go
 * straight to the delegate.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class MapValueIterator<F, T> implements Iterator<T> {
	public final Iterator<? extends F> delegate;

	public MapValueIterator(Iterator<? extends F> delegate) {
		this.delegate = Objects.requireNonNull(delegate);
	}

	@Override
	public final boolean hasNext() {
		return this.delegate.hasNext();
	}

	@Override
	public final T next() {
		// Every element must be a Map.Entry. Anything else throws ClassCastException.
		return (T) ((Map.Entry) this.delegate.next()).getValue();
	}

	@Override
	public final void remove() {
		this.delegate.remove();
	}
}
