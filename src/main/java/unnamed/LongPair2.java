/*
 * Mutable pair of two long values with public fields.
 */
package unnamed;

public class LongPair2 {

    public long first, second;

    public LongPair2(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
