package unnamed;

/**
 * Stateless, so the single INSTANCE is shared. Running it calls ThemeColors.updateAutoNight with
 * false.
 */
public final class ResetStateRunnable2 implements Runnable {

    public static final ResetStateRunnable2 INSTANCE = new ResetStateRunnable2();

    @Override
    public final void run() {
        ThemeColors.updateAutoNight(false);
    }
}
