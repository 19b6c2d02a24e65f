/*
 * Shared Runnable that updates the automatic night theme, passing true.
 */
package unnamed;

public final class ResumeTask implements Runnable {
    public static final ResumeTask INSTANCE = new ResumeTask();

    @Override
    public final void run() {
        ThemeColors.updateAutoNight(true);
    }
}
