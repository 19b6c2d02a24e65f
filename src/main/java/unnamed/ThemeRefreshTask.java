/*
 * Singleton Runnable that calls ThemeColors.updateAutoNight(true) every time it runs; it holds no
 * state, so the single instance is reused.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class ThemeRefreshTask implements Runnable {
    public static final ThemeRefreshTask instance;
    static {
        instance = new ThemeRefreshTask();
    }

    @Override
    public final void run() {

        Runnable runnable = SmsApp.screenCheckTask;
        ThemeColors.updateAutoNight(true);
    }
}
