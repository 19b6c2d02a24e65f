package unnamed;

public final class CellImageRefreshRunnable implements Runnable {
    public final CellProgressView task;

    @Override // java.lang.Runnable
    public final void run() {
        CellProgressView cellProgressView = this.task;
        // Redraws the cell's image into this view's image view, on whichever thread runs this.
        cellProgressView.cell.refreshImage(cellProgressView.imageView);
    }

    public CellImageRefreshRunnable(CellProgressView cellProgressView) {
        this.task = cellProgressView;
    }
}
