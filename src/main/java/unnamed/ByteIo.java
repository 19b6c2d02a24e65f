package unnamed;

/**
 * Arithmetic of the 2820-year Persian calendar cycle used by PersianCalendar.
 */
public final class ByteIo {
    /** Julian day number of 1 Farvardin of year 1. */
    public static final long PERSIAN_EPOCH = 1948321L;

    private ByteIo() {
    }

    /** a mod b, taking the sign of b. */
    public static long floorMod(double a, double b) {
        return (long) (a - b * Math.floor(a / b));
    }

    /** Julian day number of the given Persian date; month counts from 0. */
    public static long persianToJulianDay(long year, int month, int day) {
        long epochBase = year - 474L;
        long epochYear = floorMod(epochBase, 2820D) + 474L;
        return day
                + (month < 7 ? 31L * month : 30L * month + 6L)
                + (long) Math.floor((682D * epochYear - 110D) / 2816D)
                + (epochYear - 1L) * 365L
                + (long) Math.floor(epochBase / 2820D) * 1029983L
                + (PERSIAN_EPOCH - 1L);
    }
}
