/*
 * Holds an IV byte array and an optional array of Pair2 values, each pairing an int with a long.
 * createPair stores a pair in the narrowest of twelve inner classes, choosing each field width by
 * comparing the value against 0x7f, 0x7fff and 0x7fffffff. AbstractPair gives all of them
 * value-based equality, hashing and text. encodedLength derives a length from the IV and the pair
 * count, and the entry's own equals, hashCode and toString combine the IV and pairs. The pair
 * classes are inner classes, so each instance is created through a CipherEntry, as createPair
 * does.
 */
package unnamed;

import java.util.Arrays;

public class CipherEntry {

    /**
     * Read side shared by every pair class: clear() yields the first value widened to int, and
     * second() yields the second widened to long.
     */
    public interface Pair2 {
        long second();
        int clear();
    }

    /**
     * Equality compares values through clear() and second() but requires the same concrete class.
     * hashCode is derived from the same values, so equal pairs hash alike.
     */
    public abstract class AbstractPair implements Pair2 {
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass test makes a BytePair and a ShortShortPair holding 5 and 5 unequal.
            // createPair maps equal inputs to the same class, so pairs it builds from equal inputs
            // still compare equal.
            if (o == null || getClass() != o.getClass()) return false;

            Pair2 that = (Pair2) o;
            if(clear() != that.clear()) return false;
            return second() == that.second();
        }

        @Override
        public int hashCode() {
            long s = second();
            // Folds the long's high half into its low half, as Long.hashCode does; e.g. clear 2
            // and second 3 give 31*2 + 3 = 65.
            return 31 * clear() + (int) (s ^ (s >>> 32));
        }

        @Override
        public String toString() {
            // Prints, for example, P(3|40000).
            return "P(" + clear() + "|" + second() + ")";
        }
    }

    /**
     * Narrows both values to byte in the constructor; createPair uses it when both are at most
     * 0x7f, so (5, 100) keeps 5 and 100.
     */
    public class BytePair extends AbstractPair {
        public byte first;
        public byte second;

        public BytePair(int first, long second) {
            this.first = (byte) first;
            this.second = (byte) second;
        }

        @Override
        public int clear() {
            return first;
        }

        @Override
        public long second() {
            return second;
        }
    }

    public class ShortBytePair extends AbstractPair {
        public short first;
        public byte second;

        public ShortBytePair(int first, long second) {
            this.first = (short) first;
            this.second = (byte) second;
        }

        @Override
        public int clear() {
            return first;
        }

        @Override
        public long second() {
            return second;
        }
    }

    public class IntBytePair extends AbstractPair {
        public int first;
        public byte second;

        public IntBytePair(int first, long second) {
            this.first = first;
            this.second = (byte) second;
        }

        @Override
        public int clear() {
            return first;
        }

        @Override
        public long second() {
            return second;
        }
    }

    public class ByteShortPair extends AbstractPair {
        public byte first;
        public short second;

        public ByteShortPair(int first, long second) {
            this.first = (byte) first;
            this.second = (short) second;
        }

        @Override
        public int clear() {
            return first;
        }

        @Override
        public long second() {
            return second;
        }
    }

    public class ShortShortPair extends AbstractPair {
        public short first;
        public short second;

        public ShortShortPair(int first, long second) {
            this.first = (short) first;
            this.second = (short) second;
        }

        @Override
        public int clear() {
            return first;
        }

        @Override
        public long second() {
            return second;
        }
    }

    public class IntShortPair extends AbstractPair {
        public int first;
        public short second;

        public IntShortPair(int first, long second) {
            this.first = first;
            this.second = (short) second;
        }

        @Override
        public int clear() {
            return first;
        }

        @Override
        public long second() {
            return second;
        }
    }

    public class ByteIntPair extends AbstractPair {
        public byte first;
        public int second;

        public ByteIntPair(int first, long second) {
            this.first = (byte) first;
            this.second = (int) second;
        }

        @Override
        public int clear() {
            return first;
        }

        @Override
        public long second() {
            return second;
        }
    }

    public class ShortIntPair extends AbstractPair {
        public short first;
        public int second;

        public ShortIntPair(int first, long second) {
            this.first = (short) first;
            this.second = (int) second;
        }

        @Override
        public int clear() {
            return first;
        }

        @Override
        public long second() {
            return second;
        }
    }

    public class IntIntPair extends AbstractPair {
        public int first;
        public int second;

        public IntIntPair(int first, long second) {
            this.first = first;
            this.second = (int) second;
        }

        @Override
        public int clear() {
            return first;
        }

        @Override
        public long second() {
            return second;
        }
    }

    public class ByteLongPair extends AbstractPair {
        public byte first;
        public long second;

        public ByteLongPair(int first, long second) {
            this.first = (byte) first;
            this.second = second;
        }

        @Override
        public int clear() {
            return first;
        }

        @Override
        public long second() {
            return second;
        }
    }

    public class ShortLongPair extends AbstractPair {
        public short first;
        public long second;

        public ShortLongPair(int first, long second) {
            this.first = (short) first;
            this.second = second;
        }

        @Override
        public int clear() {
            return first;
        }

        @Override
        public long second() {
            return second;
        }
    }

    /**
     * Stores both values at full width with no narrowing; chosen when clearTag exceeds 0x7fff and
     * the second value exceeds 0x7fffffff.
     */
    public class IntLongPair extends AbstractPair {
        public int first;
        public long second;

        public IntLongPair(int first, long second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public int clear() {
            return first;
        }

        @Override
        public long second() {
            return second;
        }
    }

    /**
     * Starts as an empty array, so encodedLength works before an IV is set and the IV then
     * contributes 0.
     */
    public byte[] iv = new byte[0];
    /**
     * When this is null or empty, encodedLength adds nothing for pairs.
     */
    public Pair2[] pairs = null;


    /**
     * First picks the width for clearTag (byte up to 0x7f, short up to 0x7fff, otherwise int),
     * then the width for the second value (byte, short, int up to 0x7fffffff, otherwise long).
     * Example: createPair(200, 40000) fails the byte test for 200 but passes the short test, then
     * 40000 exceeds 0x7fff but not 0x7fffffff, giving ShortIntPair.
     */
    public Pair2 createPair(int clearTag, long cipherAmountConfigurationShort) {
        if (clearTag <= 0x7f) {
            if (cipherAmountConfigurationShort <= 0x7fL) {
                return new BytePair(clearTag, cipherAmountConfigurationShort);
            } else if (cipherAmountConfigurationShort <= 0x7fffL) {
                return new ByteShortPair(clearTag, cipherAmountConfigurationShort);
            } else if (cipherAmountConfigurationShort <= 0x7fffffff) {
                return new ByteIntPair(clearTag, cipherAmountConfigurationShort);
            } else {
                return new ByteLongPair(clearTag, cipherAmountConfigurationShort);
            }
        } else if (clearTag <= 0x7fff) {
            if (cipherAmountConfigurationShort <= 0x7fL) {
                return new ShortBytePair(clearTag, cipherAmountConfigurationShort);
            } else if (cipherAmountConfigurationShort <= 0x7fffL) {
                return new ShortShortPair(clearTag, cipherAmountConfigurationShort);
            } else if (cipherAmountConfigurationShort <= 0x7fffffff) {
                return new ShortIntPair(clearTag, cipherAmountConfigurationShort);
            } else {
                return new ShortLongPair(clearTag, cipherAmountConfigurationShort);
            }
        } else {
            if (cipherAmountConfigurationShort <= 0x7fL) {
                return new IntBytePair(clearTag, cipherAmountConfigurationShort);
            } else if (cipherAmountConfigurationShort <= 0x7fffL) {
                return new IntShortPair(clearTag, cipherAmountConfigurationShort);
            } else if (cipherAmountConfigurationShort <= 0x7fffffff) {
                return new IntIntPair(clearTag, cipherAmountConfigurationShort);
            } else {
                return new IntLongPair(clearTag, cipherAmountConfigurationShort);
            }
        }
    }

    /**
     * Counts the IV length, plus 2 and then 6 per pair, but only when at least one pair exists;
     * e.g. an 8-byte IV and 3 pairs give 8 + 2 + 18 = 28, while null or empty pairs give just 8.
     */
    public int encodedLength() {
        int len = iv.length;
        if (pairs != null && pairs.length > 0) {
            len += 2 + 6 * pairs.length;
        }
        return len;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // The exact class check means a subclass instance never equals a plain CipherEntry.
        if (o == null || CipherEntry.class != o.getClass()) return false;

        CipherEntry entry = (CipherEntry) o;

        if (!Arrays.equals(iv, entry.iv)) return false;
        // Arrays.equals compares the pairs element by element through each pair's equals, so both
        // order and concrete pair class matter.
        if (!Arrays.equals(pairs, entry.pairs)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Accepts a null IV or a null pair array and combines the two array hashes with the usual
        // multiplier of 31, matching the fields equals compares.
        int result = (iv != null ? Arrays.hashCode(iv) : 0);
        result = 31 * result + (pairs != null ? Arrays.hashCode(pairs) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Entry{" +
                "iv=" + HexUtils.toHex(iv) +
                ", pairs=" + Arrays.toString(pairs) +
                '}';
    }
}
