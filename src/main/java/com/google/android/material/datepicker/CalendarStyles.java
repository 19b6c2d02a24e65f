/*
 * Loads the day and year cell styles and the range fill color from the MaterialCalendar style that
 * the context's theme points to. The constructor resolves that theme attribute to a style and
 * reads each item-style reference from it into a CalendarItemStyle. It turns the range fill color
 * into a Paint and then recycles the typed array. All fields are final and set only in the
 * constructor, so one instance serves every cell drawn with the same context.
 */
package com.google.android.material.datepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.datepicker.CalendarItemStyle;
import com.google.android.material.datepicker.MaterialCalendar;

import unnamed.AmfParser;

public final class CalendarStyles {
    @NonNull
    public final CalendarItemStyle dayStyle;
    @NonNull
    public final CalendarItemStyle dayInvalidStyle;
    @NonNull
    public final CalendarItemStyle daySelectedStyle;
    @NonNull
    public final CalendarItemStyle dayTodayStyle;
    @NonNull
    public final CalendarItemStyle yearStyle;
    @NonNull
    public final CalendarItemStyle yearSelectedStyle;
    @NonNull
    public final CalendarItemStyle yearTodayStyle;
    @NonNull
    public final Paint rangeFillColorPaint;

    public CalendarStyles(@NonNull Context context) {
        // The resolved style is read against the MaterialCalendar styleable, so each index below
        // refers to an attribute of that style.
        TypedArray calendarStyle = context.obtainStyledAttributes(AmfParser.resolveAttributeOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), R.styleable.MaterialCalendar);
        // An unset style attribute yields resource id 0, which is passed on to
        // CalendarItemStyle.create unchanged.
        this.dayStyle = CalendarItemStyle.create(context, calendarStyle.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        this.dayInvalidStyle = CalendarItemStyle.create(context, calendarStyle.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        this.daySelectedStyle = CalendarItemStyle.create(context, calendarStyle.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        this.dayTodayStyle = CalendarItemStyle.create(context, calendarStyle.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList styledColorStateList = AmfParser.getColorStateList(context, calendarStyle, R.styleable.MaterialCalendar_rangeFillColor);
        this.yearStyle = CalendarItemStyle.create(context, calendarStyle.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        this.yearSelectedStyle = CalendarItemStyle.create(context, calendarStyle.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        this.yearTodayStyle = CalendarItemStyle.create(context, calendarStyle.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        this.rangeFillColorPaint = new Paint();
        // Only the list's default color is used, so state-specific range colors never reach this
        // paint.
        this.rangeFillColorPaint.setColor(styledColorStateList.getDefaultColor());
        // Recycle comes after every read; the typed array must not be read once it is recycled.
        calendarStyle.recycle();
    }
}
