package unnamed;

/**
 * Bundles an id with parallel name and value arrays.
 */
public class StringArrayHolder {
    public int id;
    public String[] names;
    public int[] values;

    public StringArrayHolder(int i, String[] strArr, int[] iArr) {
        this.id = i;
        this.names = strArr;
        this.values = iArr;
    }
}
