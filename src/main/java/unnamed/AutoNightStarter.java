/*
 * A shared stateless Runnable whose run calls ThemeColors.updateAutoNight(false).
 */
package unnamed;

public final class AutoNightStarter implements Runnable {
    public static final AutoNightStarter INSTANCE = new AutoNightStarter();

    @Override
    public void run() {
        ThemeColors.updateAutoNight(false);
    }
}
