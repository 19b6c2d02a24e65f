/*
 * Ascending or descending int progression. The constructor snaps the end down to the last value
 * actually reached from start by step, so first, last and step describe exactly the values
 * iterated. isEmpty and the iterator both work from those three fields.
 */
package unnamed;

import kotlin.collections.IntIterator;

/** Arithmetic progression of ints from first to last (inclusive) by step. */
public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) throw new IllegalArgumentException("Step must be non-zero.");
        // lastElement negates step for descending progressions, and negating MIN_VALUE would
        // overflow.
        if (step == Integer.MIN_VALUE) throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        this.first = start;
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    /**
     * Returns a non-negative remainder for positive b; mod(-1, 3) gives 2, where % gives -1.
     */
    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // Start 1, end 9, step 3: mod(9,3)=0, mod(1,3)=1, mod(-1,3)=2, so last = 9 - 2 = 7,
            // giving 1, 4, 7.
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    public boolean isEmpty() {
        // For step 2 from 5 to 1, last stays 1 and first is greater than last, so the progression
        // is empty.
        return step > 0 ? first > last : first < last;
    }

    @Override
    public IntIterator iterator() {
        return new IntRangeIterator(first, last, step);
    }
}
