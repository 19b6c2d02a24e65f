/*
 * Supplies the cells of one month's date grid: getFirstDayOffset leading cells stay hidden, then
 * one cell per day from 1 up to month.f. Each day cell shows its number, an accessibility
 * description and a style. The style depends on the constraints, the selector's current selection
 * and today's time, and updateDayView restyles a single visible cell without rebuilding the grid.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialCalendarGridView;
import com.google.android.material.datepicker.Month;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/** An adapter for dates in a month. */
public class CalendarGridAdapter extends BaseAdapter {
  /**
   * Calendar.getMaximum on the UTC calendar, the largest WEEK_OF_MONTH any month can reach.
   */
  public static final int maxWeeksInMonth = UtcDates.getUtcCalendar().getMaximum(
      Calendar.WEEK_OF_MONTH);

  public final Month month;
  public final DateSelector<?> selector;
  public final CalendarConstraints constraints;
  public CalendarStyles styles;

  public Collection<Long> selectedDays;

  public CalendarGridAdapter(Month month, DateSelector<?> dateSelector,
      CalendarConstraints constraints) {
    this.month = month;
    selector = dateSelector;
    this.constraints = constraints;
    selectedDays = selector.j();
  }

  @Override
  public int getCount() {
    // Leading offset cells plus month.f day cells; e.g. an offset of 3 and a month.f of 30 give 33
    // positions.
    return month.f + getFirstDayOffset();
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public long getItemId(int position) {
    return position / month.e;
  }

  @Override
  public @NonNull View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

    Context context = parent.getContext();
    // Styles need a Context, so they are built lazily on the first getView.
    if (styles == null) {
      styles = new CalendarStyles(context);
    }

    // Recycled cells keep their previous text, visibility and enabled state, so both branches
    // below reset them.
    TextView dayTextView = (TextView) convertView;
    if (convertView == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      dayTextView = (TextView) layoutInflater.inflate(MaterialLayouts.mtrl_calendar_day, parent, false);
    }

    // With an offset of 3, positions 0 to 2 are hidden and position 3 shows day 1.
    final int offsetPosition = position - getFirstDayOffset();
    if (offsetPosition < 0 || offsetPosition >= month.f) {
      dayTextView.setVisibility(View.GONE);
      dayTextView.setEnabled(false);
    } else {
      final int day = offsetPosition + 1;
      dayTextView.setTag(month);
      // Formatted with the resources' locale so the digits follow the display configuration.
      dayTextView.setText(String.format(
          dayTextView.getResources().getConfiguration().locale,"%d",day));

      long timeInMillis = month.g(day);
      // When month.d matches that of today's month, the description leaves out the year (skeleton
      // MMMEd); otherwise yMMMEd includes it. Below API 24 both cases use a FULL date format in
      // UtcDates' time zone.
      if (month.d == new Month(UtcDates.getTodayCalendar()).d) {
        if(Build.VERSION.SDK_INT >= 24) {
          Locale locale = Locale.getDefault();
          String skeleton = "MMMEd";
          Date date = new Date(timeInMillis);
          dayTextView.setContentDescription(
              UtcDates.getSkeletonFormat(skeleton, locale).format(date));
        }else{
          Locale locale = Locale.getDefault();
          AtomicReference<TimeZoneHolder> timeZoneHolder = UtcDates.timeZoneHolder;
          DateFormat useFormat = DateFormat.getDateInstance(DateFormat.FULL, locale);
          useFormat.setTimeZone(UtcDates.getTimeZone());
          dayTextView.setContentDescription(useFormat.format(new Date(timeInMillis)));

        }
      } else {

        if(Build.VERSION.SDK_INT >= 24) {
          Locale locale = Locale.getDefault();
          String skeleton = "yMMMEd";
          Date date = new Date(timeInMillis);
          dayTextView.setContentDescription(
              UtcDates.getSkeletonFormat(skeleton, locale).format(date));
        }else{
          Locale locale = Locale.getDefault();
          AtomicReference<TimeZoneHolder> timeZoneHolder = UtcDates.timeZoneHolder;
          DateFormat useFormat = DateFormat.getDateInstance(DateFormat.FULL, locale);
          useFormat.setTimeZone(UtcDates.getTimeZone());
          dayTextView.setContentDescription(useFormat.format(new Date(timeInMillis)));

        }
      }
      dayTextView.setVisibility(View.VISIBLE);
      dayTextView.setEnabled(true);
    }

    // getItem is null for offset cells, so only day cells are styled.
    Long day = getItem(position);
    if (day != null) {
      styleDay(dayTextView, day);
    }

    return dayTextView;
  }

  /**
   * When constraints.d.S rejects the day the cell is disabled and gets the invalid style;
   * otherwise selected comes before today, which comes before the plain day style. Selection is
   * matched through UtcDates.toDayKey, today only by exact millisecond equality with
   * UtcDates.getTodayCalendar().
   */
  public final void styleDay(@Nullable TextView dayTextView, long day) {
    if (dayTextView == null) {
      return;
    }
    final CalendarItemStyle style;
    if (constraints.d.S(
        day)) {
      dayTextView.setEnabled(true);

      boolean isSelected = false;
      // Reads the selector again rather than the selectedDays field, so the newest selection is
      // used.
      for (long selectedDay : selector.j()) {
        if (UtcDates.toDayKey(day) == UtcDates.toDayKey(selectedDay)) {
          isSelected = true;
          break;
        }
      }

      if (isSelected) {
        style = styles.daySelectedStyle;
      } else if (UtcDates.getTodayCalendar().getTimeInMillis() == day) {
        style = styles.dayTodayStyle;
      } else {
        style = styles.dayStyle;
      }

    } else {
      dayTextView.setEnabled(false);
      style = styles.dayInvalidStyle;
    }
    style.applyStyleTo(dayTextView);
  }

  public final void updateDayView(MaterialCalendarGridView monthGrid, long date) {
    // Dates outside this adapter's month are ignored.
    if (Month.c(date).equals(month)) {
      Calendar dateCal = UtcDates.copyCalendar(month.b);
      dateCal.setTimeInMillis(date);
      int day = dateCal.get(Calendar.DAY_OF_MONTH);
      int offsetDay = monthGrid.getAdapter().positionOfDay(day);
      // Grid children exist only for visible positions, so the index is taken from the first
      // visible one; an off-screen day yields a null child, which styleDay ignores.
      int childIndex = offsetDay - monthGrid.getFirstVisiblePosition();
      TextView dayTextView = (TextView) monthGrid.getChildAt(childIndex);
      styleDay(dayTextView, date);
    }
  }

  public int positionOfDay(int day) {
    // With an offset of 3, day 1 sits at position 3 and day 10 at position 12.
    return getFirstDayOffset() + (day - 1);
  }
 public int getFirstDayOffset() {
    return month.e();
  }

  public int getLastPosition() {
    return getFirstDayOffset() + month.f - 1;
  }

  @Override
  public @Nullable Long getItem(int position) {
    // Inverse of positionOfDay over the same range: with an offset of 3, position 3 gives
    // month.g(1).
    if (position < month.e() ||position > getLastPosition()) {
      return null;
    } else {
      return month.g(position - month.e() + 1);
    }
  }
}
