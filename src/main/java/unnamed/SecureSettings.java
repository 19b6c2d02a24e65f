/*
 * Gives one lazily created instance that reads settings from the private "sec_cfg"
 * SharedPreferences file through an EncryptedPreferences wrapper. The constructor builds the
 * wrapper, sets the static EncryptedPreferences.secretKey and stores the wrapper, and every getter
 * and clearAll delegate to it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;

public class SecureSettings{

    public static SecureSettings instance;
    /**
     * Static and set by the constructor, so all callers share it.
     */
    public static SharedPreferences preferences;


    public SecureSettings() {
        Application application = SmsApp.application;
        SharedPreferences sharedPreferences = application.getSharedPreferences("sec_cfg",
                Context.MODE_PRIVATE);
        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(application,
                sharedPreferences, true);
        if (!TextUtils.isEmpty("YOUR_SECRET_KEY")) {
            EncryptedPreferences.secretKey = "YOUR_SECRET_KEY".toCharArray();
        }
        preferences = encryptedPreferences;

    }

    /**
     * The lock is taken only while no instance exists, and the second check stops two racing
     * threads from both constructing one.
     */
    public static SecureSettings getInstance() {
        if (instance == null) {
            synchronized (SecureSettings.class) {
                if (instance == null) {
                    instance = new SecureSettings();
                }
            }
        }

        return instance;
    }

    public boolean clearAll() {

        // commit() writes synchronously and returns whether the write succeeded.
        return preferences.edit().clear().commit();
    }

    public boolean getBoolean(String prefName, boolean defaultValue) {
        return preferences.getBoolean(prefName, defaultValue);
    }

    public int getInt(String prefName, int defaultValue) {
        return preferences.getInt(prefName, defaultValue);
    }

    public String getString(String prefName, String defaultValue) {
        return preferences.getString(prefName, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

}
