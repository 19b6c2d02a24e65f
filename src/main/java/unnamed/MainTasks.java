/*
 * Shared runnable that recomputes the automatic night theme, passing false.
 */
package unnamed;

public final class MainTasks {
    public static final Runnable refreshTask = () -> ThemeColors.updateAutoNight(false);
}
