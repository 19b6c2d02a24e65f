/*
 * Null-safe equality: two nulls are equal; otherwise a.equals(b) decides.
 */
package unnamed;

public final class StringUtil {
    public static boolean equalsHelper(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
