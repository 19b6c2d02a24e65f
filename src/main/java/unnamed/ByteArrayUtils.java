package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Utility class.
 */
public final class ByteArrayUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so tasks given to this executor run one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Overwrites each byte with the byte at the same index in other, or with
     * the negated byte where other is too short. Returns the same array.
     */
    public static final byte[] paste(byte[] source, byte[] other) {
        // An empty source returns a new empty array rather than the same array.
        if (source.length == 0) {
            return new byte[0];
        } else {
            int i = 0;

            byte replacement;
            for (int length = source.length; i < length; source[i++] = replacement) {
                byte current = source[i];
                // Always true for i here; only the length check decides.
                if (i >= 0) {
                    if (i <= other.length - 1) {
                        replacement = other[i];
                        continue;
                    }
                }

                // Indices past the end of other keep the old byte, negated.
                replacement = negate(current);
            }

            return source;
        }
    }

    public static final byte negate(byte value) {
        // -128 has no positive byte, so it maps to 127.
        if (value == -128) {
            return Byte.MAX_VALUE;
        } else {
            // Only values from -127 to 0 flip sign, e.g. -5 becomes 5; positives stay as they are.
            return -127 <= value && value <= 0 ? (byte) (-value) : value;
        }
    }
}
