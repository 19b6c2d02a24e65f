/*
 * Byte-array range comparison and bounds checking helpers, plus a shared UTF-8 charset.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * Junk drawer of utility methods.
 */
public final class Util {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Compares byteCount bytes from each offset and returns true for a count of 0; indexes past
     * either array throw ArrayIndexOutOfBoundsException.
     */
    public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative if either is. Subtracting instead of adding
        // avoids overflow; for example, size 10, offset 4 and byteCount 7 throws because 6 < 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

}
