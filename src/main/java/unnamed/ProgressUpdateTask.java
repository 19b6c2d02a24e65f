/*
 * Pushes a download progress value into a message cell's views. It marks the download button frame
 * for cancel and sets the progress view. For video messages it also feeds the round video or
 * regular video binder. Any exception thrown during the update is caught and ignored.
 */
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
            cell.downloadButtonFrame.setTag("cancel");
            // refreshPlayState is called to build the progress view when it is absent. If the view
            // is still null, the catch below ends the update.
            if (cell.progressView == null) {
                cell.refreshPlayState();
            }
            // The float is rounded to the nearest int, e.g. 42.5 becomes 43.
            cell.progressView.setProgress(Math.round(progress));
            // Only video message types, compared without case, update a video binder.
            if ("msgVideo".equalsIgnoreCase(cell.message.msgType)) {
                if (cell.message.isRoundVideo()) {
                    cell.videoPlayerBinder.updateProgress(Math.round(progress));
                } else {
                    cell.videoBinder.setProgress(Math.round(progress));
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
