/*
 * Two static flags recording whether theme paints and drawables are set up.
 */
package unnamed;

public final class ThemeCache {
    public static boolean paintsInitialized;
    public static boolean drawablesInitialized;
}
