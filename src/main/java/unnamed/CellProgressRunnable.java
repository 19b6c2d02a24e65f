/*
 * Applies a captured progress value to a cell. It tags the download button frame with "cancel",
 * calls refreshPlayState when the cell has no progressView, and sets the progress truncated to an
 * int, so 42.7 becomes 42. Any exception raised along the way is caught and dropped.
 */
package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

public final class CellProgressRunnable implements Runnable {
    public final BaseCell cell;
    public final float progress;

    public CellProgressRunnable(BaseCell cell, float progress) {
        this.cell = cell;
        this.progress = progress;
    }

    @Override
    public final void run() {
        BaseCell baseCell = this.cell;
        float progress = this.progress;
        try {
            baseCell.downloadButtonFrame.setTag("cancel");
            if (baseCell.progressView == null) {
                baseCell.refreshPlayState();
            }
            long fileSize = baseCell.message.fileModel.getFilesize();
            baseCell.progressView.setProgress((int) progress);
        } catch (Exception e) {
        }
    }
}
