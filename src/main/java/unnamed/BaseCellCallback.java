/*
 * Adapts gesture callbacks to a message cell: only a single tap does anything, and it is forwarded
 * to the cell listener's onCellDoubleTap together with the cell.
 */
package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

public class BaseCellCallback implements GestureClickHandler.ClickListener {
    public final BaseCell cell;

    public BaseCellCallback(BaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onSingleTap() {
        cell.listener.onCellDoubleTap(cell);
    }

    @Override
    public void onLongPress() {

    }
}
