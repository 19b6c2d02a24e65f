/*
 * Feeds a list of month views covering a span of Persian calendar years, one row per month.
 * getView reuses or creates a SimpleMonthView and fills a parameter map with the row's year,
 * month, week start and the selected days for that month. It then passes the map to the view. The
 * adapter registers itself as each new view's day-click listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.pelbenix.messenger.util.persianmaterialdatetimepicker.multidate.MonthView;
import com.pelbenix.messenger.util.persianmaterialdatetimepicker.multidate.SimpleMonthView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An adapter for a list of {@link MonthView} items.
 */
public abstract class MonthAdapter extends BaseAdapter implements MonthView.OnDayClickListener {
    public final Context context;
    public final ItemSet  controller;

    /**
     * The list is taken once from the controller in the constructor; getView scans it again for
     * every row.
     */
    public final ArrayList<PersianCalendar> days;

    public MonthAdapter(Context context, ItemSet controller) {
        this.context    = context;
        this.controller = controller;
        days = controller.getItemList();
    }
    @Override public int getCount() {
        // The row count covers 12 months for each year from controller.getCount() to
        // controller.getIndex(), inclusive. For example, 1400 to 1402 gives 3 * 12 = 36 rows.
        return ((controller.getIndex() - controller.getCount()) + 1) * 12;
    }
    /**
     * There is no item object, so rows are known only by position.
     */
    @Override public Object getItem(int position) { return null; }
    @Override public long getItemId(int position) { return position;  }
    /**
     * Stable ids hold because each id is simply the row position.
     */
    @Override public boolean hasStableIds()       { return true;      }

    @Override @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        MonthView v; HashMap<String, Object> drawingParams = null;

        if (convertView != null) {
            v = (MonthView) convertView;
            // We store the drawing parameters in the view so it can be recycled
            @SuppressWarnings("unchecked") HashMap<String, Object> tmp = (HashMap<String, Object>) v.getTag();
            drawingParams = tmp;
        } else {
            v = new SimpleMonthView(context, null, controller);
            // Set up the new view
            android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(
                    android.widget.AbsListView.LayoutParams.MATCH_PARENT,
                    android.widget.AbsListView.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(params);
            v.setClickable(true);
            v.setOnDayClickListener(this);
        }

        // When no map is found, a new one is made; clear then drops values left from the month the
        // view showed before.
        if (drawingParams == null) drawingParams = new HashMap<String, Object>();

        drawingParams.clear();

        final int month = position % 12;
        // The position splits into a 0-based month and a year offset from controller.getCount().
        // For example, with a base of 1400, position 14 gives month 2 of year 1401.
        final int year  = position / 12 + controller.getCount();

        final ArrayList<Integer> selectedDays = new ArrayList<Integer>();
        // Every stored date is checked for each row, so a date is marked only when both its year
        // and month match this row.
        for (PersianCalendar day : days) {
            if (day.persianYear == year && day.persianMonth == month) {
                selectedDays.add(day.persianDay);
            }
        }

        // Always lay out six week rows.
        v.rowCount = 6;
        // Layout is requested after rowCount changes so the view is measured again for six rows.
        v.requestLayout();

        drawingParams.put("selected_days", selectedDays);
        drawingParams.put("year", year);
        drawingParams.put("month", month);
        // The week start comes from controller.getStyle().
        drawingParams.put("week_start", controller.getStyle());

        v.setMonthParams(drawingParams);
        v.invalidate();
        return v;
    }

    /**
     * Year, month and day of a date, taken from a {@link PersianCalendar}
     * or given directly.
     */
    public static class SelectedDayInfo {
        public int year, month, day;

        public PersianCalendar calendar;

        /**
         * calendar is always null when this constructor runs, so a new PersianCalendar is made and
         * set to the current time before its fields are read.
         */
        public SelectedDayInfo() {
            long timeInMillis = System.currentTimeMillis();
            if (calendar == null) {
                calendar = new PersianCalendar();
            }
            calendar.setTimeInMillis(timeInMillis);
            month = calendar.persianMonth;
            year  = calendar.persianYear;
            day   = calendar.persianDay;
        }
        public SelectedDayInfo(int year, int month, int day) {
            this.year = year; this.month = month; this.day = day;
        }
        /**
         * The given calendar's fields are copied, but the calendar field itself stays null.
         */
        public SelectedDayInfo(PersianCalendar calendar) {
            year = calendar.persianYear;
            month = calendar.persianMonth;
            day = calendar.persianDay;
        }
    }
}
