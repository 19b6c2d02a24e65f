/*
 * Mutable pair of long values, both public and freely reassignable.
 */
package unnamed;

public class LongPair {

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public long first;
    public long second;
}
