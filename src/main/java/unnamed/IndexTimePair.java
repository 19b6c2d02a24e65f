/*
 * Mutable holder pairing an int index with a long time in milliseconds.
 */
package unnamed;

public class IndexTimePair {
    public int index;
    public long timeMs;

    public IndexTimePair(int index, long timeMs) {
        super();
        this.index = index;
        this.timeMs = timeMs;
    }
}
