/*
 * Mutable holder for a single int count, set by the constructor.
 */
package unnamed;

public class CountHolder {
    public int count;

    public CountHolder(int count, long j) {
        this.count = count;
    }
}
