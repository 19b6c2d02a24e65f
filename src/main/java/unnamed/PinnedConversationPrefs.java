/*
 * Reads pinned-conversation settings from a private SharedPreferences file through one lazily
 * created shared instance. getInstance builds the instance with double-checked locking on the
 * class and a volatile field, so concurrent first callers still get a single object. The
 * constructor needs SmsApp.appContext to be set already. Each getter returns the caller's default
 * when its key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;

public class PinnedConversationPrefs {

    /**
     * Volatile, so a thread that sees a non-null value also sees the preferences assigned in the
     * constructor.
     */
    public static volatile PinnedConversationPrefs instance;
    public SharedPreferences prefs = null;

    public PinnedConversationPrefs() {
        prefs = SmsApp.appContext.getSharedPreferences("pinned_conversations_cfg", Context.MODE_PRIVATE);
    }

    public boolean isChatPinTitleEnabled(boolean defaultBoolean) {
        return prefs.getBoolean("CHAT_PIN_TITLE_ENABLE", defaultBoolean);
    }

    public boolean isPinEnabledByUser(boolean defaultBoolean) {
        return prefs.getBoolean("PinEnabledByUser", defaultBoolean);
    }

    public boolean isShowPinnedConvs(boolean defaultBoolean) {
        return prefs.getBoolean("ShowPinnedConvs", defaultBoolean);
    }

    /**
     * Reads any string key from the same file; defaultString is returned when the key is missing.
     */
    public String getString(String key, String defaultString) {
        return prefs.getString(key, defaultString);
    }

    public static PinnedConversationPrefs getInstance() {
        // Copying to a local lets the common path read the volatile field only once.
        PinnedConversationPrefs localInstance = instance;
        if (localInstance == null) {
            synchronized (PinnedConversationPrefs.class) {
                // Rechecked inside the lock because another thread may have created the instance
                // after the first check.
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new PinnedConversationPrefs();
                }
            }
        }
        return localInstance;
    }
}
