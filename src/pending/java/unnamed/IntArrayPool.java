package unnamed;

/**
 * Pool adapter for int arrays; getCount returns 4 and getTag gives the pool tag.
 */
public final class IntArrayPool implements ArrayPool<int[]> {
    @Override // unnamed.ArrayPool
    public final int getLength(Object obj) {
        return ((int[]) obj).length;
    }

    @Override // unnamed.ArrayPool
    public final Object newArray(int i) {
        return new int[i];
    }

    @Override // unnamed.ArrayPool
    public final int getCount() {
        return 4;
    }

    @Override // unnamed.ArrayPool
    public final String getTag() {
        return "IntegerArrayPool";
    }
}
