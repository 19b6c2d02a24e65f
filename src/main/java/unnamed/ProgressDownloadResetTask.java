/*
 * Resets a download progress view to its playing state. It hides the circular progress, shows the
 * shared playing drawable, and tags the view "PlayingSound" so its state can be read back from the
 * tag.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.view.ProgressDownload;

public final class ProgressDownloadResetTask implements Runnable {
    public final ProgressDownload view;

    public ProgressDownloadResetTask(ProgressDownload view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ProgressDownload gradientProgress = this.view;
        gradientProgress.progressCircular.setVisibility(View.GONE);
        gradientProgress.icon.setImageDrawable(DrawableResources.playingDrawable);
        gradientProgress.setTag("PlayingSound");
    }
}
