/*
 * Holds an id with a names array and an int values array, stored as given without copying.
 */
package unnamed;

public class StringArrayHolder {
    public int id;
    public String[] names;
    public int[] values;

    public StringArrayHolder(int id, String[] names, int[] values) {
        this.id = id;
        this.names = names;
        this.values = values;
    }
}
