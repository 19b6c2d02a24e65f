/*
 * Keeps app settings in one private preferences file named "mainconfig", reached through a single
 * lazily created instance. getInstance builds that instance on first use from SmsApp.appContext,
 * so that context must be set before the first call. Every write goes through put, which picks the
 * typed editor call from the value's runtime class and saves with apply. Reads pass the key and
 * the caller's default straight to the preferences. The named setters and isDatabaseDowngraded fix
 * the key strings used for those entries.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;

public class PrefsManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile PrefsManager instance;
    private final SharedPreferences prefs;

    private PrefsManager(Context context) {
        prefs = context.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                // Checked again inside the lock, because two threads may both pass the outer
                // check; without this second check each would build its own instance.
                if (instance == null) {
                    instance = new PrefsManager(SmsApp.appContext);
                }
            }
        }
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null value removes the key rather than storing anything, so a later get returns the
        // caller's default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply saves to disk in the background, but the new value is visible to the next get at
        // once.
        editor.apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void remove2(String key) {
        prefs.edit().remove(key).apply();
    }

    public boolean isDatabaseDowngraded() {
        return getBoolean("DATABASE_DOWNGRADED", false);
    }

    public void setFcmToken(String token) {
        put("FCM_TOKEN", token);
    }

    public void setLastAppVersionCode(int versionCode) {
        // The int is boxed to Integer, so put stores it with putInt and it must be read with
        // getInt.
        put("LAST_APP_VERSION_CODE", versionCode);
    }

    public void setCallLastLocationUpdateTime(long time) {
        // The long is boxed to Long, so it is stored with putLong and must be read with getLong.
        put("CALL_LAST_LOCATION_UPDATE_TIME", time);
    }
}
