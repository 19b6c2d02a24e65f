/*
 * Int progression iterator: next advances by step until it equals end, which is returned last, so
 * end must lie a whole number of steps from start.
 */
package unnamed;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {
    public final int step;
    public int next;
    public boolean hasMore;
    public final int end;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean hasNext = true;
        // Empty when start is already past end for the step's sign, e.g. 5 to 1 with step 1.
        if (this.step > 0 ? start > end : start < end) {
            hasNext = false;
        }
        this.hasMore = hasNext;
        this.next = !hasMore ? end : start;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public int nextInt() {
        // With 1 to 3 step 1 this returns 1, 2, then 3, which clears hasMore so a further call
        // throws.
        int value = next;
        if (value == end) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            next = value + step;
        }
        return value;
    }
}
