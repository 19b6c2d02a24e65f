package unnamed;

public final class ColorParser {
    public static int parseColor(String value) {
        String digits = value.trim().replaceAll("[^0-9-]", "");
        try {
            return (int) Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The key under which a search result's link is kept once: without its scheme and "www.",
     * in lower case.
     */
    public static String normalizeUrl(String url) {
        return url.trim().toLowerCase().replaceFirst("^[a-z]+://", "").replaceFirst("^www\\.", "");
    }

    /**
     * A size such as "129284 B": its leading number, or 0 without one.
     */
    public static Integer parseSize(String value) {
        String digits = value.trim().replaceFirst("^([0-9]+).*$", "$1");
        try {
            return Integer.valueOf(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
