/*
 * A growable list of primitive floats that serves as a protobuf list. values is the backing array
 * and size is the live count, so slots at or past size are spare capacity. Elements are boxed to
 * Float only at the List interface. Each mutator first calls ensureIsMutable, the check tied to
 * the isMutable flag that the static block clears on the shared EMPTY instance.
 */
package unnamed;

import com.google.protobuf.Internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends BaseMutableList
        implements Internal.ProtobufList, RandomAccess, RandomAccessMarker {

    /**
     * Shared zero-capacity list, marked immutable in the static block.
     */
    public static final FloatArrayList EMPTY;
    /**
     * The backing array; its length is the capacity and may exceed size.
     */
    public float[] values;
    /**
     * The number of live elements; only indices below it are valid.
     */
    public int size;

    public FloatArrayList() {
        // Starts with a capacity of 10 and no elements.
        this(new float[10], 0);
    }

    static {
        EMPTY = new FloatArrayList(new float[0], 0);
        EMPTY.isMutable = false;
    }

    /**
     * Adopts the given array without copying it. size must not exceed the array's length, and
     * later writes go into that same array until it is regrown.
     */
    public FloatArrayList(float[] values, int size) {
        this.values = values;
        this.size = size;
    }

    @Override
    public boolean add(Object o) {
        // Unboxing happens first, so a null or non-Float argument throws before any change is
        // made.
        appendFloat((Float) o);
        return true;
    }

    @Override
    public void add(int i, Object o) {
        float value = (Float) o;
        ensureIsMutable();
        // An index equal to size is allowed and appends the value.
        if (i >= 0 && i <= this.size) {
            if (this.size < this.values.length) {
                // With room left, the tail shifts right by one in place. For example, size 3 and i
                // 1 moves elements 1..2 to 2..3.
                System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
            } else {
                // grow by half and leave a gap at the insertion index
                float[] grown = new float[StringHelpers.scaleDivide(this.size, 3, 2, 1)];
                // Two copies split the old elements around index i, so the gap is opened during
                // regrowth instead of by a second shift.
                System.arraycopy(this.values, 0, grown, 0, i);
                System.arraycopy(this.values, i, grown, i + 1, this.size - i);
                this.values = grown;
            }
            this.values[i] = value;
            this.size++;
            modCount++;
            return;
        }
        // Reached when i is below 0 or above size; the message carries both the index and the
        // size.
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureIsMutable();
        Charset unused = StandardCharsets.UTF_8;
        collection.getClass(); // throws on null
        // Collection types other than FloatArrayList fall back to the superclass implementation.
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList faa = (FloatArrayList) collection;
        int ii = faa.size;
        // Adding an empty list changes nothing and returns false, leaving modCount untouched.
        if (ii == 0) {
            return false;
        }
        int tail = this.size;
        // Guards against int overflow of the combined size. For example, a tail of
        // Integer.MAX_VALUE - 1 plus 2 would wrap to a negative number.
        if (Integer.MAX_VALUE - tail < ii) {
            throw new OutOfMemoryError();
        }
        int want = tail + ii;
        if (want > this.values.length) {
            // When the array is too small, it grows to exactly the needed length, with no spare
            // room.
            this.values = Arrays.copyOf(this.values, want);
        }
        // Copies only the other list's live elements, never its spare capacity.
        System.arraycopy(faa.values, 0, this.values, this.size, faa.size);
        this.size = want;
        modCount++;
        return true;
    }

    @Override
    public boolean contains(Object o) {
        return indexOf(o) != -1;
    }

    public void appendFloat(float w) {
        ensureIsMutable();
        // When full, allocates a larger array through StringHelpers.scaleDivide and copies the live
        // elements over.
        if (this.size == this.values.length) {
            int st = this.size;
            float[] metaFloatValues = new float[StringHelpers.scaleDivide(st, 3, 2, 1)];
            System.arraycopy(this.values, 0, metaFloatValues, 0, st);
            this.values = metaFloatValues;
        }
        // Stores the value at index size, then increments size.
        this.values[this.size++] = w;
    }

    @Override
    public Internal.ProtobufList mutableCopyWithCapacity(int i) {
        // The requested capacity may not drop below size, so no live element is cut off. The copy
        // keeps the same size and gets its own array.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList(Arrays.copyOf(values, i), size);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FloatArrayList)) {
            // Lists that are not FloatArrayList are compared by the superclass.
            return super.equals(o);
        }
        FloatArrayList faa = (FloatArrayList) o;
        if (size != faa.size) {
            return false;
        }
        float[] vv = faa.values;
        for (int n = 0; n < this.size; ++n) {
            // Compares bit patterns, so NaN equals NaN, while 0.0f and -0.0f count as different.
            if (Float.floatToIntBits(this.values[n]) != Float.floatToIntBits(vv[n])) {
                return false;
            }
        }
        return true;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            // The valid range is 0 to size - 1; capacity slots past size count as out of bounds.
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    @Override
    public Object get(int i) {
        checkIndex(i);
        // Returns a boxed Float rather than the backing array.
        return Float.valueOf(this.values[i]);
    }

    public final String outOfBoundsMessage(int i) {
        // Builds the IndexOutOfBoundsException text from the index and the current size.
        return StringHelpers.newBuilderStringIntString("Index:", i, ", Size:").append(this.size).toString();
    }

    @Override
    public int hashCode() {
        int r = 1;
        for (int i = 0; i < this.size; ++i) {
            // Uses the same 31-based scheme as List.hashCode over each element's bit pattern,
            // which keeps it consistent with equals.
            r = 31 * r + Float.floatToIntBits(this.values[i]);
        }
        return r;
    }

    @Override
    public int indexOf(Object o) {
        if (!(o instanceof Float)) {
            // Arguments that are not Float, including null, are never found.
            return -1;
        }
        float f = (Float) o;
        int sz = this.size;
        for (int i = 0; i < sz; ++i) {
            // Uses a plain == comparison, so NaN never matches and 0.0f matches -0.0f, unlike in
            // equals.
            if (this.values[i] == f) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        float result = this.values[i];
        // Removing the last element needs no shift. Otherwise the tail moves left by one; for
        // example, size 4 and i 1 copies elements 2..3 to 1..2.
        if (i < this.size - 1) {
            System.arraycopy(this.values, i + 1, this.values, i, this.size - i - 1);
        }
        --this.size;
        this.modCount++;
        // The removed value is autoboxed to Float.
        return result;
    }

    @Override
    public void removeRange(int start, int end) {
        ensureIsMutable();
        if (end < start) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        // Slides the elements from end onward down to start. For example, size 6, start 1 and end
        // 3 moves elements 3..5 to 1..3, and size becomes 4.
        System.arraycopy(values, end, values, start, size - end);
        size -= (end - start);
        modCount++;
    }

    @Override
    public Object set(int i, Object o) {
        float xx = (Float) o;
        ensureIsMutable();
        checkIndex(i);
        float result = this.values[i];
        // Replaces the value in place without touching size or modCount, and returns the old value
        // boxed.
        this.values[i] = xx;
        return result;
    }

    @Override
    public int size() {
        return this.size;
    }
}
