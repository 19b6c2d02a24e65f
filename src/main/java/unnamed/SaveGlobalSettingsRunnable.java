package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Writes the global settings as JSON under "Setting_Key" of the global preferences.
 */
public final class SaveGlobalSettingsRunnable implements Runnable {
    public static final SaveGlobalSettingsRunnable INSTANCE = new SaveGlobalSettingsRunnable();

    @Override
    public void run() {
        String json = SmsApp.getJobQueue().toJson(AccountSettings.globalSettings);
        AccountSettings.getGlobalPrefs().edit().putString("Setting_Key", json).apply();
    }
}
