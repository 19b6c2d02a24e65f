package unnamed;

import android.content.SharedPreferences;

/**
 * The scanner's front light setting, stored under "preferences_front_light_mode"; OFF when unset.
 */
public enum FrontLightMode {
    ON,
    AUTO,
    OFF;

    public static FrontLightMode readPref(SharedPreferences prefs) {
        String value = prefs.getString("preferences_front_light_mode", OFF.name());
        try {
            return valueOf(value);
        } catch (IllegalArgumentException e) {
            return OFF;
        }
    }
}
