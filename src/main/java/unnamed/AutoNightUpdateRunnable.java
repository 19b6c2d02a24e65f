package unnamed;

/**
 * Stateless, so the single INSTANCE is shared. Running it calls ThemeColors.updateAutoNight with
 * false.
 */
public final class AutoNightUpdateRunnable implements Runnable {

    public static final AutoNightUpdateRunnable INSTANCE = new AutoNightUpdateRunnable();

    @Override
    public final void run() {
        ThemeColors.updateAutoNight(false);
    }
}
