/*
 * Wraps a lazily parsed message so that equality, hashing and text all go through the parsed
 * value. LazyIterator wraps a map's entry iterator and turns entries that hold a LazyField into
 * LazyEntry views. Those views parse on getValue and replace the stored message on setValue.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Represents a lazily parsed message field.
 */
public class LazyField extends LazyFieldBase {
	public MessageLite getLazyValue() {
		return this.getValue(null);
	}

	@Override
	public boolean equals(Object obj) {
		return getLazyValue().equals(obj);
	}

	@Override
	public int hashCode() {
		return getLazyValue().hashCode();
	}

	@Override
	public String toString() {
		return getLazyValue().toString();
	}

	/**
	 * Iterator wrapper that returns either the entry itself or a {@link LazyEntry} when the value is a
	 * {@link LazyField}.
	 */
	public static class LazyIterator<K> implements Iterator {
		public Iterator<Map.Entry<K, Object>> iterator;

		public LazyIterator(Iterator<Map.Entry<K, Object>> iterator) {
			this.iterator = iterator;
		}

		@Override
		public boolean hasNext() {
			return this.iterator.hasNext();
		}

		@Override
		public Object next() {
			Map.Entry<K, Object> entry = this.iterator.next();
			// Entries with other values pass through unchanged, so callers get the map's own entry
			// objects.
			return entry.getValue() instanceof LazyField ? new LazyEntry<K>(entry) : entry;
		}

		@Override
		public void remove() {
			this.iterator.remove();
		}
	}

	/**
	 * Entry used by {@link LazyIterator}
	 */
	public static class LazyEntry<K> implements Map.Entry<K, Object> {
		public Map.Entry<K, LazyField> entry;

		private LazyEntry(Map.Entry entry) {
			this.entry = entry;
		}

		@Override
		public K getKey() {
			return this.entry.getKey();
		}

		@Override
		public Object getValue() {
			LazyField field = this.entry.getValue();
			// A null stored field yields null instead of being parsed.
			return field == null ? null : field.getLazyValue();
		}

		@Override
		public Object setValue(Object object) {
			if (!(object instanceof MessageLite)) {
				throw new IllegalArgumentException(
					"LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
			}
			LazyField field = this.entry.getValue();
			MessageLite previous = field.value;
			// Clearing the cached bytes makes the new message the only source. The method returns
			// the previous value field as it was stored, without parsing it.
			field.cachedBytes = null;
			field.value = (MessageLite) object;
			return previous;
		}
	}
}
