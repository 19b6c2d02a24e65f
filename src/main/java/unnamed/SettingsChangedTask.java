package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/** After a notification setting is switched: tells the screens showing account settings to read them again. */
public final class SettingsChangedTask implements Runnable {
    public static final SettingsChangedTask INSTANCE = new SettingsChangedTask();

    @Override
    public void run() {
        SmsApp.postEventIfActive(BaseFragment.accountId, new SettingsRefreshEvent());
    }
}
