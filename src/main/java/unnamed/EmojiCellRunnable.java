/*
 * Defers a redraw of one cell: running it calls invalidate on the held cell.
 */
package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

public final class EmojiCellRunnable implements Runnable {
    public final BaseCell cell;

    public EmojiCellRunnable(BaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        cell.invalidate();
    }
}
