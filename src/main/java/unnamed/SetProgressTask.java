/*
 * Makes a ProgressDownload's circular progress visible, sets it to the given value and tags the
 * view "Downloading". As a Runnable, it can be posted to the thread that owns the view.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.view.ProgressDownload;

public final class SetProgressTask implements Runnable {
    public final ProgressDownload view;
    public final int progress;

    public SetProgressTask(ProgressDownload view, int progress) {
        this.view = view;
        this.progress = progress;
    }

    @Override
    public void run() {
        view.progressCircular.setVisibility(View.VISIBLE);
        view.progressCircular.setProgress(progress);
        view.setTag("Downloading");
    }
}
