package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

public final class CellRefreshTask implements Runnable {
	public final BaseCell cell;

	public CellRefreshTask(final BaseCell cell) {
		this.cell = cell;
	}

	@Override
	public final void run() {
		BaseCell cell = this.cell;
		// the sent state shows once the cell is rebuilt, as the other rebinds do
		cell.bindMessage(cell.message).refreshViewCount();
	}
}
