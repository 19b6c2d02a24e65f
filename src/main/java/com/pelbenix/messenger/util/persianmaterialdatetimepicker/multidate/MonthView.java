/*
 * setMonthParams works out a month's day count and the column of its first day from
 * PersianCalendar dates. onDraw uses them to turn each day into a cell centre for the subclass's
 * drawMonthDay. getDayFromLocation uses them the other way, turning a touch point back into a day.
 * setMonthParams must run first: numDays starts at 0, so until then no day is drawn or found.
 * Height is fixed at rowCount rows of 40dp.
 */
package com.pelbenix.messenger.util.persianmaterialdatetimepicker.multidate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ItemSet;
import unnamed.MonthAdapter;
import unnamed.PersianCalendar;

/**
 * One persian month as a grid of days, seven columns a week and {@link #rowCount} rows, laid out
 * from the parameters that {@link #setMonthParams} takes; a tapped day goes to the listener.
 */
public abstract class MonthView extends View {

    public interface OnDayClickListener {
        void onDayClick(MonthView view, MonthAdapter.SelectedDayInfo day);
    }

    /**
     * May be null; the paint then keeps its default typeface.
     */
    public final ItemSet controller;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int rowCount = 6;
    public int year;
    public int month;
    public int weekStart = Calendar.SATURDAY;
    public int numDays;
    public int firstColumn;
    public List<Integer> selectedDays = new ArrayList<>();
    public OnDayClickListener onDayClickListener;

    public MonthView(Context context, AttributeSet attrs, ItemSet controller) {
        super(context, attrs);
        this.controller = controller;
        paint.setTextAlign(Paint.Align.CENTER);
        // The 14 units are sp, since scaledDensity follows the user's font size setting.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        Typeface typeface = controller != null ? controller.getTypeface() : null;
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        onDayClickListener = listener;
    }

    /** Takes "year", "month" (zero-based), "week_start" and "selected_days"; the map is kept as the view's tag. */
    @SuppressWarnings("unchecked")
    public void setMonthParams(HashMap<String, Object> params) {
        setTag(params);
        // year and month must be present, since a missing key unboxes null and throws. The
        // selected list is kept as given, not copied.
        year = (Integer) params.get("year");
        month = (Integer) params.get("month");
        if (params.containsKey("week_start")) {
            weekStart = (Integer) params.get("week_start");
        }
        Object selected = params.get("selected_days");
        selectedDays = selected != null ? (List<Integer>) selected : new ArrayList<>();
        PersianCalendar first = new PersianCalendar();
        first.setPersianDate(year, month, 1);
        PersianCalendar next = new PersianCalendar();
        // Month 11 rolls over to month 0 of the next year, e.g. 1402/11 gives 1403/0.
        next.setPersianDate(month == 11 ? year + 1 : year, (month + 1) % 12, 1);
        // Counts whole days between the first of this month and the first of the next. For
        // example, 2,592,000,000 ms gives 30. Rounding absorbs an hour gained or lost to a clock
        // change.
        numDays = Math.round((next.getTimeInMillis() - first.getTimeInMillis()) / 86400000f);
        // The double modulo keeps the column in 0..6 even when DAY_OF_WEEK is below weekStart.
        // Sunday (1) with a Saturday (7) start gives (-6 % 7 + 7) % 7 = 1.
        firstColumn = ((first.get(Calendar.DAY_OF_WEEK) - weekStart) % 7 + 7) % 7;
    }

    public int rowHeight() {
        return Math.round(40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width the parent offers and a fixed height, so a month that needs fewer rows
        // still gets all rowCount rows.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowHeight() * rowCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        int rowHeight = rowHeight();
        for (int day = 1; day <= numDays; day++) {
            // With firstColumn 3, day 5 falls in cell 7, which is column 0 of row 1.
            int cell = firstColumn + day - 1;
            float x = cellWidth * (cell % 7) + cellWidth / 2;
            float y = rowHeight * (cell / 7) + rowHeight / 2f;
            drawMonthDay(canvas, day, x, y, selectedDays.contains(day));
        }
    }

    public abstract void drawMonthDay(Canvas canvas, int day, float x, float y, boolean selected);

    /** The day under the point, or 0 outside the month's days. */
    public int getDayFromLocation(float x, float y) {
        if (getWidth() == 0 || x < 0 || y < 0) {
            return 0;
        }
        int column = (int) (x * 7 / getWidth());
        int row = (int) (y / rowHeight());
        // Reverses onDraw's cell numbering: row 1, column 0 with firstColumn 3 gives day 5.
        int day = row * 7 + column - firstColumn + 1;
        // A touch at the very right edge gives column 7 and is rejected, as are cells before day 1
        // or after numDays.
        return column < 7 && day >= 1 && day <= numDays ? day : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int day = getDayFromLocation(event.getX(), event.getY());
            if (day > 0 && onDayClickListener != null) {
                // month is passed zero-based, as setMonthParams stored it.
                onDayClickListener.onDayClick(this, new MonthAdapter.SelectedDayInfo(year, month, day));
            }
        }
        // Every event is consumed, so the view keeps receiving the gesture up to its ACTION_UP.
        return true;
    }
}
