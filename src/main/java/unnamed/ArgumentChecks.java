/*
 * Static helpers for the download engine: single-element list and map wrappers, a hash map
 * capacity for an expected size, a size lookup with a fallback for plain iterables, and a mapping
 * from exception message text to a DownloadEvent by substring checks.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Small collection and error helpers of the download engine.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static <T> java.util.List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    public static <K, V> Map<K, V> toSingletonMap(Map<? extends K, ? extends V> map) {
        // Takes only the first entry the iterator yields, so later entries are dropped, and an
        // empty map throws NoSuchElementException.
        Map.Entry<? extends K, ? extends V> entry = map.entrySet().iterator().next();
        return Collections.singletonMap(entry.getKey(), entry.getValue());
    }

    public static int mapCapacity(int expectedSize) {
        // Sizes under 3 get one extra slot: 2 gives 3. From 3 up to 2^30 the size is divided by
        // the 0.75 load factor plus one, so 12 gives 17 and the map never fills past its
        // threshold.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        // A plain Iterable cannot give its size without iterating, so the caller's default is
        // used.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /** The download error named by an exception message; UNKNOWN when the message names none. */
    public static DownloadEvent errorFromMessage(String message) {
        if (message == null || message.isEmpty()) {
            return DownloadEvent.UNKNOWN;
        }
        // The tests run in order and the first match wins, so a message with both "ENOSPC" and
        // "Failed to connect" gives NO_STORAGE_SPACE; contains is case-sensitive, hence both
        // spellings.
        if (message.contains("Request_Does_Not_Exist") || message.contains("REQUEST_DOES_NOT_EXIST")) {
            return DownloadEvent.REQUEST_DOES_NOT_EXIST;
        }
        if (message.contains("ENOSPC") || message.contains("No space left") || message.contains("NO_STORAGE_SPACE")) {
            return DownloadEvent.NO_STORAGE_SPACE;
        }
        if (message.contains("UnknownHostException") || message.contains("Unable to resolve host")
                || message.contains("Failed to connect") || message.contains("NO_NETWORK_CONNECTION")) {
            return DownloadEvent.NO_NETWORK_CONNECTION;
        }
        return DownloadEvent.UNKNOWN;
    }
}
