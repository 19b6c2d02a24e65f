package unnamed;

/**
 * Reads the content length a server reported, kept as text because it may be missing.
 */
public final class ContentLengthUtils {

    public static boolean hasLength(String rawLength) {
        return getLength(rawLength) >= 0;
    }

    public static long getLength(String rawLength) {
        if (rawLength == null) {
            return -1;
        }
        try {
            return Long.parseLong(rawLength.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
