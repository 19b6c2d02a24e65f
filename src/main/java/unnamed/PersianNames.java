package unnamed;

import java.util.Arrays;

/**
 * Persian month names counted from 0 and weekday names from Saturday, for PersianCalendar.
 */
public final class PersianNames {
    public static final String[] MONTH_NAMES = Arrays.copyOfRange(AdsHolder.MONTH_NAMES, 1, 13);
    public static final String[] WEEKDAY_NAMES = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};

    private PersianNames() {
    }
}
