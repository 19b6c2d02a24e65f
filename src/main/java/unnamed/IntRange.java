/*
 * An inclusive int range with step 1, which is empty whenever first is greater than last.
 */
package unnamed;

public final class IntRange extends IntProgression implements ComparableRange<Integer> {
    public static final IntRange EMPTY;
    public static final IntRange UNSET = null;

    static {
        // 1..0 is empty because its first value exceeds its last.
        EMPTY = new IntRange(1, 0);
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    // unnamed.ComparableRange
    public Integer getEndInclusive() {
        return last;
    }

    @Override
    // unnamed.ComparableRange
    public Integer getStart() {
        return first;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // All empty ranges equal one another, whatever their bounds: for example, 5..3 equals
            // 1..0.
            return (isEmpty() && ((IntRange) obj).isEmpty()) || (this.first == ((IntRange) obj).first && this.last == ((IntRange) obj).last);
        }
        return false;
    }

    public int hashCode() {
        // Empty ranges share -1 so that hashing agrees with equals. Otherwise, 2..7 hashes to
        // 31*2+7 = 69.
        return isEmpty() ? -1 : (this.first * 31) + this.last;
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    public String toString() {
        return this.first + ".." + this.last;
    }

}
