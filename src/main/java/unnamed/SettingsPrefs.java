/*
 * Lazily creates one shared holder for the private settings_cfg preferences file via
 * double-checked locking on a volatile field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;

public class SettingsPrefs {
    public static volatile SettingsPrefs instance;
    public SharedPreferences prefs = null;

    public SettingsPrefs() {
        prefs = SmsApp.appContext.getSharedPreferences("settings_cfg", Context.MODE_PRIVATE);
    }

    public static SettingsPrefs getInstance() {
        // Copying the field to a local saves a second volatile read once set; SmsApp.appContext
        // must be ready before the first call.
        SettingsPrefs localInstance = instance;
        if (localInstance == null) {
            synchronized (SettingsPrefs.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new SettingsPrefs();
                }
            }
        }
        return localInstance;
    }
}
