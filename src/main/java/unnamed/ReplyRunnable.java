package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

/** Refreshes a cell's state views once the server reports its message delivered. */
public final class ReplyRunnable implements Runnable {
    public final BaseCell cell;

    public ReplyRunnable(BaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        new BaseCellUpdateRunnable(cell, cell.message).run();
    }
}
