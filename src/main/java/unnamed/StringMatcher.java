/*
 * Suffix check that can optionally ignore case.
 */
package unnamed;

public final class StringMatcher {
    public static boolean endsWith(String string, String suffix, boolean ignoreCase) {
        if (!ignoreCase)
            return string.endsWith(suffix);
        // A suffix longer than the string gives a negative offset, and regionMatches returns false
        // for that.
        return string.regionMatches(true, string.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
