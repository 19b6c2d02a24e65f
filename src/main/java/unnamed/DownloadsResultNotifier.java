/*
 * Runnable that passes a stored list of downloads to a callback when it runs; with a null
 * callback, run does nothing.
 */
package unnamed;

import com.tonyodev.fetch2.Download;

import java.util.List;

/**
 * Hands a list of downloads to the caller's callback.
 */
public final class DownloadsResultNotifier implements Runnable {
    public final DownloadResultCallback<List<Download>> callback;
    public final List<Download> downloads;

    public DownloadsResultNotifier(DownloadResultCallback<List<Download>> callback, List<Download> downloads) {
        this.callback = callback;
        // The list is kept as given, not copied, so changes made to it before run are what the
        // callback receives.
        this.downloads = downloads;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(downloads);
        }
    }
}
