package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

public final class ProgressUpdateTask implements Runnable {
    public final BaseCell cell;

    public final float progress;

    public ProgressUpdateTask(final BaseCell cell, float progress) {
        this.cell = cell;
        this.progress = progress;
    }

    @Override
    public final void run() {
        try {
            cell.actionButton.setTag("cancel");
            if (cell.progressView == null) {
                cell.createProgressView();
            }
            cell.progressView.setProgress(Math.round(progress));
            if ("msgVideo".equalsIgnoreCase(cell.message.msgType)) {
                if (cell.message.isStreaming()) {
                    cell.streamView.setProgress(Math.round(progress));
                } else {
                    cell.downloadView.setProgress(Math.round(progress));
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
