package unnamed;

/**
 * The theme settings of the account that init selects: whether the theme follows the system's
 * night mode, kept in that account's preferences under "system_theme" (off unless stored).
 */
public final class SettingController {
    public static AccountPreferences preferences;

    public static void init(int accountId) {
        preferences = AccountPreferences.getInstance(accountId);
    }

    public static boolean isSystemTheme() {
        return preferences != null && preferences.prefs.getBoolean("system_theme", false);
    }
}
