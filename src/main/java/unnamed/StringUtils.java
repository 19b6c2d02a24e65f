/*
 * String helpers: a builder seeded with text, and text plus an int.
 */
package unnamed;

public final class StringUtils {
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String text, int value) {
        return text + value;
    }
}
