/*
 * Holds the app's one language state. A code read from the "locale" preferences is limited to five
 * supported languages and turned into locale and text-direction flags. updateLocale must run
 * before the static string getters, because they read through the context it stores.
 * changeLanguage saves a new code, applies it again and recreates the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LocaleHelper {
    private static final List<String> LANGUAGES = Arrays.asList("en", "fa", "ar", "tr", "az");
    private static volatile LocaleHelper instance;

    public Context context;
    public Locale locale;
    public String languageCode;
    public boolean isRtl;
    public boolean isLtr = true;
    public float directionScale = 1.0f;
    public boolean persianDigits;
    public boolean farsiLocale;
    public boolean arabicLocale;
    public boolean turkishLocale;
    public boolean isEnglish;

    public static LocaleHelper getInstance() {
        if (instance == null) {
            synchronized (LocaleHelper.class) {
                if (instance == null)
                    instance = new LocaleHelper();
            }
        }
        return instance;
    }

    private void applyLanguage(String code) {
        // Unsupported codes fall back to English. For example, "de" gives languageCode "en", isRtl
        // false and directionScale 1, while "fa" gives right-to-left, Persian digits and
        // directionScale -1.
        languageCode = LANGUAGES.contains(code) ? code : "en";
        locale = new Locale(languageCode);
        farsiLocale = "fa".equals(languageCode);
        arabicLocale = "ar".equals(languageCode);
        turkishLocale = "tr".equals(languageCode);
        isEnglish = "en".equals(languageCode);
        persianDigits = farsiLocale;
        isRtl = farsiLocale || arabicLocale;
        isLtr = !isRtl;
        directionScale = isRtl ? -1.0f : 1.0f;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("locale", Context.MODE_PRIVATE);
    }

    public Context updateLocale(Context base) {
        // Without a saved choice the device language is used, and it still passes through the
        // supported-language check.
        applyLanguage(prefs(base).getString("language", Locale.getDefault().getLanguage()));
        // Setting the JVM default as well keeps callers of Locale.getDefault() in line with the
        // resources.
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        // The returned context carries the new configuration; it is also stored so that getString
        // and the other static helpers resolve text in this language.
        context = base.createConfigurationContext(config);
        return context;
    }

    public void changeLanguage(int accountId, String code, Activity activity, boolean force) {
        // The same code, compared ignoring case, does nothing unless force is set, which avoids
        // recreating the activity for no change.
        if (!force && code.equalsIgnoreCase(languageCode))
            return;
        prefs(activity.getApplicationContext()).edit().putString("language", code).apply();
        updateLocale(activity.getApplicationContext());
        activity.recreate();
    }

    public static String getString(int resId) {
        return getInstance().context.getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return getInstance().context.getString(resId, args);
    }

    public static String[] getStringArray(int resId) {
        return getInstance().context.getResources().getStringArray(resId);
    }

    public static String format(int resId, Object... args) {
        return formatString(resId, args);
    }

    /**
     * The key names the string for readers; the text comes from resId.
     */
    public static String formatStringWithKey(String key, int resId, Object... args) {
        return formatString(resId, args);
    }
}
