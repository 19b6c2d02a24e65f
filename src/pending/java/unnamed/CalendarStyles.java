package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import androidx.annotation.NonNull;

/**
 * Resolves the Material calendar's cell styles and range fill paint from the theme once, so
 * drawing code can reuse them.
 */
public final class CalendarStyles {
    @NonNull
    public final CalendarCellStyle dayStyle;
    @NonNull
    public final CalendarCellStyle dayInvalidStyle;
    @NonNull
    public final CalendarCellStyle daySelectedStyle;
    @NonNull
    public final CalendarCellStyle dayTodayStyle;
    @NonNull
    public final CalendarCellStyle yearStyle;
    @NonNull
    public final CalendarCellStyle yearSelectedStyle;
    @NonNull
    public final CalendarCellStyle yearTodayStyle;
    @NonNull
    public final Paint rangeFillColorPaint;

    public CalendarStyles(@NonNull Context context) {
        // Throws if the theme lacks materialCalendarStyle; the canonical name is passed for the
        // error text.
        TypedArray calendarStyle = context.obtainStyledAttributes(AmfParser.resolveAttributeOrThrow(context, MaterialAttrs.materialCalendarStyle, CalendarFragment.class.getCanonicalName()), MaterialStyleables.MaterialCalendar);
        this.dayStyle = CalendarCellStyle.create(context, calendarStyle.getResourceId(MaterialStyleables.MaterialCalendar_dayStyle, 0));
        this.dayInvalidStyle = CalendarCellStyle.create(context, calendarStyle.getResourceId(MaterialStyleables.MaterialCalendar_dayInvalidStyle, 0));
        this.daySelectedStyle = CalendarCellStyle.create(context, calendarStyle.getResourceId(MaterialStyleables.MaterialCalendar_daySelectedStyle, 0));
        this.dayTodayStyle = CalendarCellStyle.create(context, calendarStyle.getResourceId(MaterialStyleables.MaterialCalendar_dayTodayStyle, 0));
        // The range fill color is read before recycle, as TypedArray values can't be read after
        // it.
        ColorStateList styledColorStateList = AmfParser.getColorStateList(context, calendarStyle, MaterialStyleables.MaterialCalendar_rangeFillColor);
        this.yearStyle = CalendarCellStyle.create(context, calendarStyle.getResourceId(MaterialStyleables.MaterialCalendar_yearStyle, 0));
        this.yearSelectedStyle = CalendarCellStyle.create(context, calendarStyle.getResourceId(MaterialStyleables.MaterialCalendar_yearSelectedStyle, 0));
        this.yearTodayStyle = CalendarCellStyle.create(context, calendarStyle.getResourceId(MaterialStyleables.MaterialCalendar_yearTodayStyle, 0));
        this.rangeFillColorPaint = new Paint();
        // Only the default color of the state list is used, so state-specific range colors are
        // ignored.
        this.rangeFillColorPaint.setColor(styledColorStateList.getDefaultColor());
        // Must be last: every attribute is read above before the array is released.
        calendarStyle.recycle();
    }
}
