/*
 * Keeps emoji settings in one private SharedPreferences file named "EmojiSettings", reached
 * through a lazily created single instance. Reads go through getString, and writes go through
 * putValue, which stores by runtime type and applies asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;

import java.util.Set;

public class EmojiSettings {
    public static EmojiSettings INSTANCE = null;
    public static SharedPreferences prefs = null;

    /**
     * INSTANCE is checked again under the class lock, so concurrent first calls create only one
     * instance.
     */
    public static EmojiSettings getInstance() {
        EmojiSettings localInstance = INSTANCE;
        if (localInstance == null) {
            synchronized (EmojiSettings.class) {
                localInstance = INSTANCE;
                if (localInstance == null) INSTANCE = localInstance = new EmojiSettings();
            }
        }
        return localInstance;
    }

    public EmojiSettings() {
        this.prefs = SmsApp.appContext.getSharedPreferences("EmojiSettings", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defVal) {
        return prefs.getString(key,defVal);
    }

    /**
     * Only Integer, String, Boolean, Long and Set values are written; anything else, including
     * null, leaves the key unchanged even though apply still runs.
     */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set) value);
        }
        editor.apply();
    }
}
