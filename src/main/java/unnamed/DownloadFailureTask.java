/*
 * Puts a ProgressDownload view back into its download-ready look after a failure. It hides the
 * circular progress indicator, shows the download icon again and records the failure in the view's
 * tag.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.view.ProgressDownload;

public final class DownloadFailureTask implements Runnable {
    public final ProgressDownload view;

    public DownloadFailureTask(ProgressDownload view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ProgressDownload this$0 = view;

        // Hide the progress view and show the download icon again
        this$0.progressCircular.setVisibility(View.GONE);
        this$0.icon.setImageResource(R.drawable.ic_download);
        // The tag is the only failure marker this task leaves on the view, so any getTag() check
        // for this state must use this exact literal.
        this$0.setTag("FailDownload");
    }
}
