/*
 * Describes int arrays to a generic array pool: how to measure one, how to allocate one of a given
 * length, a fixed count of 4 and a tag string.
 */
package unnamed;

public final class IntArrayPool implements ArrayAdapterInterface<int[]> {
    @Override // unnamed.ArrayAdapterInterface
    public final int getLength(Object obj) {
        // Throws ClassCastException for anything other than an int[].
        return ((int[]) obj).length;
    }

    @Override // unnamed.ArrayAdapterInterface
    public final Object newArray(int i) {
        return new int[i];
    }

    @Override // unnamed.ArrayAdapterInterface
    public final int getCount() {
        return 4;
    }

    @Override // unnamed.ArrayAdapterInterface
    public final String getTag() {
        return "IntegerArrayPool";
    }
}
