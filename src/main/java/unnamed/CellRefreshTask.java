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
		cell.bindMessage(cell.message);
	}
}
