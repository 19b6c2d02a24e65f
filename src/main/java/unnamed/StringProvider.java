/*
 * Abstract lookup from a string resource id to text, with a static slot holding the shared
 * implementation.
 */
package unnamed;

public abstract class StringProvider {
    public static StringProvider instance;

    public abstract String getString(int stringId);
}
