/*
 * String list backed by a List<Object> whose elements may be String, ByteString or byte[]. Readers
 * get Strings: get decodes UTF-8 and stores the decoded String back when the bytes are valid,
 * while remove and set decode the element they return. Mutators check mutability first and bump
 * modCount. addAll copies the raw elements of another RawStringList, so bytes move across without
 * decoding.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.Internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * Holds String, ByteString or byte[] elements and converts them to String when read.
 * DEFAULT_INSTANCE is frozen at class load, so every mutator on it throws through ensureIsMutable.
 */
public class LazyStringList extends BaseMutableList implements RawStringList, RandomAccess {
    public static final LazyStringList DEFAULT_INSTANCE;
    public final List<Object> list;

    static {
        LazyStringList lazyStringList = new LazyStringList(10);
        DEFAULT_INSTANCE = lazyStringList;
        lazyStringList.isMutable = false;
    }

    public LazyStringList(int size) {
        this.list = new ArrayList(size);
    }

    /**
     * The given list becomes the store directly, so later changes made through either reference
     * are seen by both.
     */
    public LazyStringList(ArrayList<Object> from) {
        this.list = from;
    }

    /**
     * Anything that is not a String or ByteString is cast to byte[], so any other type throws
     * ClassCastException.
     */
    public static String asString(Object o) {
        if (o instanceof String) {
            return (String) o;
        }
        if (o instanceof ByteString) {
            return ((ByteString) o).toStringUtf8();
        }
        byte[] bytes = (byte[]) o;
        Charset charset = StandardCharsets.UTF_8;
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public Internal.ProtobufList mutableCopyWithCapacity(int i) {
        // A capacity below the current size is rejected; the copy is shallow and shares the
        // element objects.
        if (i >= size()) {
            ArrayList arrayList = new ArrayList(i);
            arrayList.addAll(this.list);
            return new LazyStringList((ArrayList<Object>) arrayList);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void addBytes(ByteString bytes) {
        ensureIsMutable();
        this.list.add(bytes);
        this.modCount++;
    }

    @Override
    public Object getRaw(int i) {
        return this.list.get(i);
    }

    @Override
    public RawStringList getUnmodifiableView() {
        // A frozen list already rejects writes, so it can serve as its own read-only view.
        return this.isMutable ? new UnmodifiableStringList(this) : this;
    }

    @Override
    public void add(int i, Object o) {
        // The cast runs before the mutability check, so a non-String throws ClassCastException
        // even on a frozen list.
        String value = (String) o;
        ensureIsMutable();
        this.list.add(i, value);
        this.modCount++;
    }

    @Override
    public boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public void clear() {
        ensureIsMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override
    public Object get(int i) {
        String s;
        Object element = this.list.get(i);
        if (element instanceof String) {
            s = (String) element;
        } else {
            if (element instanceof ByteString) {
                ByteString bytes = (ByteString) element;
                s = bytes.toStringUtf8();
                // Invalid UTF-8 stays stored as bytes, so it is decoded again on every get.
                if (bytes.isValidUtf8()) {
                    // The cache write leaves modCount unchanged, so reads do not count as
                    // structural changes.
                    this.list.set(i, s);
                }
            } else {
                byte[] bArr = (byte[]) element;
                Charset charset = StandardCharsets.UTF_8;
                s = new String(bArr, StandardCharsets.UTF_8);
                if (Internal.isValidUtf8(bArr)) {
                    this.list.set(i, s);
                }
            }
        }
        return s;
    }

    @Override
    public Object remove(int i) {
        ensureIsMutable();
        Object removed = this.list.remove(i);
        this.modCount++;
        return asString(removed);
    }

    @Override
    public Object set(int i, Object o) {
        String value = (String) o;
        ensureIsMutable();
        return asString(this.list.set(i, value));
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public List<?> getUnderlyingElements() {
        // A read-only view over the live store, so later changes show through it; elements come
        // back raw, not decoded.
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public boolean addAll(int i, Collection collection) {
        ensureIsMutable();
        if (collection instanceof RawStringList) {
            collection = ((RawStringList) collection).getUnderlyingElements();
        }
        boolean addAll = this.list.addAll(i, collection);
        // modCount grows even when the collection was empty and nothing was added.
        this.modCount++;
        return addAll;
    }
}
