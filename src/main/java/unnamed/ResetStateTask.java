/*
 * Returns a download progress view to its idle look: the progress ring is hidden and reset to
 * zero, a fixed icon is set, and the view's tag becomes "CancelDownload".
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.view.ProgressDownload;

public final class ResetStateTask implements Runnable {
    public final ProgressDownload view;

    public ResetStateTask(ProgressDownload view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.progressCircular.setVisibility(View.GONE);
        view.progressCircular.setProgress(0);
        view.icon.setImageResource(2131231471);
        view.setTag("CancelDownload");
    }
}
