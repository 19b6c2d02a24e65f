/*
 * Process-wide wrapper over the private "cfg" SharedPreferences file, created lazily through
 * double-checked locking. The typed getters read straight through. put picks the editor method
 * from the value's runtime type, and the named setters are fixed keys layered on put.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;

import java.util.Set;

public class Preferences {
    public static volatile Preferences instance = null;
    /**
     * The field is static, so it is reassigned each time the constructor runs; getInstance runs
     * the constructor at most once.
     */
    public static SharedPreferences prefs;

    public Preferences() {
        prefs = SmsApp.appContext.getSharedPreferences("cfg", Context.MODE_PRIVATE);
    }

    public static Preferences getInstance() {
        // Reading the volatile field into a local keeps the fast path to a single volatile read,
        // and the second check inside the lock stops two threads from each creating an instance.
        Preferences localInstance = instance;
        if (localInstance == null) {
            synchronized (Preferences.class) {
                localInstance = instance;
                if (localInstance == null)
                    instance = localInstance = new Preferences();
            }
        }
        return localInstance;
    }

    public String getAdId() {
        // Returns the given default string when no AD_ID has been stored.
        return getString("AD_ID","okhttp");
    }


    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);

    }

    public long getLong(String key, long defaultValue) { return prefs.getLong(key, defaultValue); }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean clear() {
        // commit writes synchronously and reports success, unlike remove and put, which use apply
        // and return before the disk write.
        return prefs.edit().clear().commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }


    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Only Integer, String, Boolean, Long and Set values are written; null or any other type,
        // such as Float, leaves the key unchanged, though apply still runs.
        if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof String)
            editor.putString(key, (String) value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else if (value instanceof Set)
            editor.putStringSet(key, (Set<String>) value);
        editor.apply();
    }


    public void setLastAppVersionCode(int lastAppVersionCode) {
        // The int boxes to Integer and lands in putInt, while the long in
        // setCallLastLocationUpdateTime boxes to Long and uses putLong.
        put("LAST_APP_VERSION_CODE", lastAppVersionCode);
    }

    public void setNotificationOnScreen(boolean active) {
        put("IsNotificationOnScreen", active);
    }

    public void setDatabaseDowngraded(boolean status) {
        put("IS_DATABASE_DOWNGRADED", status);
    }

    public boolean isDatabaseDowngraded() {
        return getBoolean("IS_DATABASE_DOWNGRADED", false);
    }

    public void setFcmToken(String fcmToken) {
        put("FCM_TOKEN", fcmToken);
    }

    /**
     * The argument is only the default returned when rabbitService has not been stored.
     */
    public boolean getRabbitService(boolean rabbitFlag) {
        return getBoolean("rabbitService", rabbitFlag);
    }

    public void setRabbitService(boolean rabbitFlag) {
        put("rabbitService", rabbitFlag);
    }

    public void setForceDownloadedApkVersionCode(final int forceDownloadedApkVersionCode) {
        put("FORCE_DOWNLOADED_APK_VERSION_CODE", forceDownloadedApkVersionCode);
    }

    // save lat and long when call
    public void setCallLatitude(String latitude) {
        put("CALL_LATITUDE", latitude);
    }

    public void setCallLongitude(String longitude) {
        put("CALL_LONGITUDE", longitude);
    }

    public void setCallLastLocationUpdateTime(long time) {
        put("CALL_LAST_LOCATION_UPDATE_TIME", time);
    }


}
