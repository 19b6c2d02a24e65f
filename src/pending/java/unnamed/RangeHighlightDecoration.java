/*
 * Item decoration that paints, under the cells of a grid indexed by year, one band for each
 * selected range whose start and end are both set. The start and end times of each range become
 * years, the years become adapter positions, and the positions become grid rows. Each band runs
 * from the middle of the start cell to the middle of the end cell and covers the full width of
 * every row in between.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public class RangeHighlightDecoration extends RecyclerView.ItemDecoration {

    public final CalendarFragment selector;

    /**
     * Reused for every range on every draw instead of creating calendars inside onDraw.
     */
    public final Calendar startCalendar = CalendarUtils.createCalendar();
    public final Calendar endCalendar = CalendarUtils.createCalendar();

    public RangeHighlightDecoration(CalendarFragment rangeSelector) {
        selector = rangeSelector;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // Nothing is drawn unless the adapter is a CalendarAdapterHolder and the layout manager is
        // a GridLayoutManager.
        if (!(recyclerView.getAdapter() instanceof CalendarAdapterHolder) || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }

        // Set up layout helpers
        CalendarAdapterHolder adapter = (CalendarAdapterHolder) recyclerView.getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        // Highlight each date range if set
        for (Pair<Long, Long> range : selector.dateSelector.getSelectedRanges()) {
            // Ranges with an unset start or end are skipped.
            if (range.first == null || range.second == null) {
                continue;
            }

            startCalendar.setTimeInMillis(range.first);
            endCalendar.setTimeInMillis(range.second);

            int firstPosition = adapter.getPosition(startCalendar.get(Calendar.YEAR));
            int lastPosition = adapter.getPosition(endCalendar.get(Calendar.YEAR));

            View firstView = layoutManager.findViewByPosition(firstPosition);
            View lastView = layoutManager.findViewByPosition(lastPosition);

            // For example, with 3 columns, positions 4 and 8 fall in rows 1 and 2; row 1 is
            // painted from the middle of position 4 to the right edge of the list, and row 2 from
            // the left edge to the middle of position 8.
            int firstRow = firstPosition / layoutManager.getSpanCount();
            int lastRow = lastPosition / layoutManager.getSpanCount();
            for (int row = firstRow; row <= lastRow; row++) {
                // A row takes its vertical bounds from its first cell, at position spanCount times
                // row, shrunk by the style insets; a row whose first cell is not laid out gets no
                // band.
                View firstView2 = layoutManager.findViewByPosition(layoutManager.getSpanCount() * row);
                if (firstView2 != null) {
                    int top = firstView2.getTop() + selector.style.insets.rect.top;
                    int bottom = firstView2.getBottom() - selector.style.insets.rect.bottom;
                    int left;
                    if (row == firstRow) {
                        left = firstView.getLeft() + firstView.getWidth() / 2;
                    } else {
                        left = 0;
                    }
                    int right;
                    if (row == lastRow) {
                        right = lastView.getLeft() + lastView.getWidth() / 2;
                    } else {
                        right = recyclerView.getWidth();
                    }
                    canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, selector.style.paint);
                }
            }
        }
    }
}
