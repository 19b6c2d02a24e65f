/*
 * Static precondition checks that throw IllegalArgumentException, IndexOutOfBoundsException or
 * NullPointerException with a message naming the bad value, most returning the checked value so a
 * call can sit inside an expression. A hash smearing step and a comparator comparison for sorted
 * inputs sit beside them.
 */
package unnamed;

/** Argument checks and hash smearing shared by the read-only collections. */
public final class ArrayChecks {
    private ArrayChecks() {
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static int checkElementIndex(int index, int size) {
        // An element index reads an existing slot, so the range is [0, size) and a size of 0
        // rejects every index.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    public static int checkPositionIndex(int index, int size) {
        // A position may equal size, the slot after the last element; with size 3, indices 0 to 3
        // pass.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + "]");
        }
        return index;
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static void checkEntry(Object key, Object value) {
        // The key is tested first, so when both are null the message reports the null key.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    public static Object checkElementNotNull(Object element, int index) {
        if (element == null) {
            throw new NullPointerException("at index " + index);
        }
        return element;
    }

    /** Spreads the hash bits so that power-of-two tables use the high bits too. */
    public static int smear(int hashCode) {
        // Each product is computed as a long and cast back to int, keeping the low 32 bits just as
        // int overflow would.
        return (int) (Integer.rotateLeft((int) (hashCode * 0xcc9e2d51L), 15) * 0x1b873593L);
    }

    public static int smear(Object object) {
        // A null object hashes as 0.
        return smear(object == null ? 0 : object.hashCode());
    }

    /** True when elements is a sorted set ordered by the same comparator. */
    public static boolean hasSameComparator(java.util.Comparator<?> comparator, Iterable<?> elements) {
        java.util.Comparator<?> other;
        if (elements instanceof java.util.SortedSet) {
            other = ((java.util.SortedSet<?>) elements).comparator();
            // A SortedSet with no comparator is in natural order, so it is compared as
            // Ordering.natural(); any input that is not a SortedSet gives false even if its
            // elements happen to be sorted.
            if (other == null) {
                other = com.google.common.collect.Ordering.natural();
            }
        } else {
            return false;
        }
        // Relies on the comparators' equals, so two distinct comparator objects that impose the
        // same order but do not override equals compare as different.
        return comparator.equals(other);
    }
}
