/*
 * Serializes the account's settings object to JSON through the app job queue and stores the string
 * under Setting_Key in the preferences for the owner's account id.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Runnable that saves the AccountSettings JSON snapshot to preferences.
 */
public final class SaveSettingRunnable implements Runnable {
    public final AccountSettings owner;

    public SaveSettingRunnable(AccountSettings owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AccountSettings owner = this.owner;
        String json = SmsApp.getJobQueue().toJson(owner.settings);
        owner.getUserPrefs(owner.accountId).edit().putString("Setting_Key", json).apply();
    }
}
