/*
 * Converts an instant to Persian year, month and day, and a Persian date back to Gregorian
 * calendar fields. Persian months are zero-based here, so 0 is the first month and 11 the last,
 * while days start at 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class PersianCalendarTest {
    @Test
    public void convertsBothWays() {
        PersianCalendar nowruz = new PersianCalendar(1710892800000L); // 2024-03-20 UTC
        assertEquals(1403, nowruz.persianYear);
        assertEquals(0, nowruz.persianMonth);
        assertEquals(1, nowruz.persianDay);
        assertEquals(PersianNames.MONTH_NAMES[0], nowruz.getMonthName());

        // One day earlier (86400000 ms) falls on the last day of the previous year's last month.
        PersianCalendar eve = new PersianCalendar(1710892800000L - 86400000L);
        assertEquals(1402, eve.persianYear);
        assertEquals(11, eve.persianMonth);
        assertEquals(29, eve.persianDay);

        PersianCalendar mehr = new PersianCalendar();
        mehr.setPersianDate(1402, 6, 1);
        assertEquals(2023, mehr.get(Calendar.YEAR));
        assertEquals(Calendar.SEPTEMBER, mehr.get(Calendar.MONTH));
        assertEquals(23, mehr.get(Calendar.DAY_OF_MONTH));
    }
}
