/*
 * Orders PersianCalendar objects by ascending epoch milliseconds; the MonthAdapter argument is
 * ignored, and elements of any other type cause a ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public class CalendarComparator implements Comparator {
    public CalendarComparator(MonthAdapter adapter) {
    }

    @Override
    public int compare(Object object, Object object2) {
        return Long.compare(((PersianCalendar) object).getTimeInMillis(),
                ((PersianCalendar) object2).getTimeInMillis());
    }
}
