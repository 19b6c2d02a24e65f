/*
 * Reads, raw access and the underlying elements all pass through to the wrapped list, so changes
 * made there show here. Adding bytes throws, as do AbstractList's default add, set and remove.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/** Read-only view of a raw string list. */
public final class UnmodifiableStringList extends AbstractList implements RawStringList, RandomAccess {
    public final RawStringList list;

    public UnmodifiableStringList(RawStringList list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void addBytes(ByteString bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getRaw(int index) {
        return list.getRaw(index);
    }

    @Override
    public List<?> getUnderlyingElements() {
        return list.getUnderlyingElements();
    }

    @Override
    public RawStringList getUnmodifiableView() {
        // Already unmodifiable, so it returns itself instead of wrapping again.
        return this;
    }
}
