/*
 * Builds a comparison in chained steps: start from EQUAL, call the compare methods in order of
 * priority, then read getValue. While every step so far has been equal, the shared EQUAL instance
 * compares the next pair and moves to LESS or GREATER. Those two singletons are NonZeroResult
 * objects that return themselves from every later compare, so later keys only break ties. For
 * example, EQUAL.compareInts(3, 5).compareLongs(9, 1).getValue() gives -1, because the long pair
 * is never looked at.
 */
package unnamed;

import java.util.Comparator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ComparisonResult {

    public static final ComparisonResult LESS = new NonZeroResult(-1);

    public static final ComparisonResult GREATER = new NonZeroResult(1);

    public static final ComparisonResult EQUAL = new ComparisonResult() {
        @Override
        public ComparisonResult compareInts(int left, int right) {
            // Uses relational tests instead of subtraction, so compareInts(Integer.MIN_VALUE, 1)
            // gives LESS rather than an overflowed positive difference.
            return forSign(left < right ? -1 : left > right ? 1 : 0);
        }

        @Override
        public ComparisonResult compareLongs(long left, long right) {
            return forSign(left < right ? -1 : left > right ? 1 : 0);
        }

        @Override
        public <T> ComparisonResult compareWith(@NullableDecl T left, @NullableDecl T right, Comparator<T> comparator) {
            // Only the sign of the comparator result matters: a return of 42 maps to GREATER and
            // -7 maps to LESS.
            return forSign(comparator.compare(left, right));
        }

        @Override
        public ComparisonResult compareBooleans(boolean left, boolean right) {
            // false orders before true, so compareBooleans(false, true) yields LESS.
            return forSign(left == right ? 0 : left ? 1 : -1);
        }

        @Override
        public ComparisonResult compareBooleansDescending(boolean left, boolean right) {
            // The arguments are tested the other way round from compareBooleans, so true orders
            // first: compareBooleansDescending(true, false) yields LESS.
            return forSign(right == left ? 0 : right ? 1 : -1);
        }

        public ComparisonResult forSign(int result) {
            // Maps any int to one of the three shared instances, so a step creates no new result
            // objects and results can be compared with ==.
            return result < 0 ? ComparisonResult.LESS : result > 0 ? ComparisonResult.GREATER : EQUAL;
        }

        @Override
        public int getValue() {
            return 0;
        }
    };

    public ComparisonResult() {
    }

    public abstract ComparisonResult compareBooleans(boolean left, boolean right);

    public abstract ComparisonResult compareBooleansDescending(boolean left, boolean right);

    public abstract ComparisonResult compareInts(int left, int right);

    public abstract ComparisonResult compareLongs(long left, long right);

    public abstract <T> ComparisonResult compareWith(@NullableDecl T left, @NullableDecl T right, Comparator<T> comparator);

    public abstract int getValue();

    // A result that is already decided and ignores all further comparisons
    public static final class NonZeroResult extends ComparisonResult {
        /**
         * Returned unchanged by getValue; LESS holds -1 and GREATER holds 1.
         */
        public final int value;

        public NonZeroResult(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        @Override
        public ComparisonResult compareInts(int left, int right) {
            return this;
        }

        @Override
        public ComparisonResult compareLongs(long left, long right) {
            return this;
        }

        @Override
        public <T> ComparisonResult compareWith(@NullableDecl T left, @NullableDecl T right, @NullableDecl Comparator<T> comparator) {
            return this;
        }

        @Override
        public ComparisonResult compareBooleans(boolean left, boolean right) {
            return this;
        }

        @Override
        public ComparisonResult compareBooleansDescending(boolean left, boolean right) {
            return this;
        }
    }
}
