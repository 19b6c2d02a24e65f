package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * Tells the cell's listener once a click-triggered action finishes; progress and errors are
 * ignored.
 */
public class BaseCellCallback implements ClickHandler2.ClickListener {
    public final BaseCell cell;

    public BaseCellCallback(BaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void onProgress() {

    }

    @Override
    public void onFinished() {
        cell.listener.onCellUpdated(cell);
    }

    @Override
    public void onError() {

    }
}
