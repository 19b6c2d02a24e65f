/*
 * Keeps one process-wide handle on the private "Permanent" shared preferences file and offers
 * reads and typed writes. getInstance builds it lazily, and put picks the editor method from the
 * value's runtime type and applies the change asynchronously.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;

import java.util.Set;

public class PermanentPrefs {

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile PermanentPrefs permanentPrefs;
    public SharedPreferences prefs = null;

    public PermanentPrefs() {
        prefs = SmsApp.appContext.getSharedPreferences("Permanent", Activity.MODE_PRIVATE);
    }

    public static PermanentPrefs getInstance() {
        PermanentPrefs prefs = permanentPrefs;
        if (prefs == null) {
            synchronized (PermanentPrefs.class) {
                prefs = permanentPrefs;
                // The second check under the lock stops two racing threads from each creating an
                // instance.
                if (prefs == null)
                    permanentPrefs = prefs = new PermanentPrefs();
            }
        }
        return prefs;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setLanguage(String value) {
        put("LANGUAGE", value);
    }

    public void setAssetFiles(String assetFiles) {
        put("AssetFiles", assetFiles);
    }

    /**
     * A value of any other type, including null, still applies an empty edit and stores nothing.
     */
    public void put(String key, Object value) {

        SharedPreferences.Editor editor = prefs.edit();

        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set<?>) {
            editor.putStringSet(key, (Set<String>) value);
        }

        editor.apply();

    }


}
