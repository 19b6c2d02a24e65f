package unnamed;

import com.tonyodev.fetch2.Download;

/**
 * Hands a looked-up download (null when there is none) to the caller's callback.
 */
public final class DownloadResultNotifier implements Runnable {
    public final DownloadResultCallback<Download> callback;
    public final Download download;

    public DownloadResultNotifier(DownloadResultCallback<Download> callback, Download download) {
        this.callback = callback;
        this.download = download;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(download);
        }
    }
}
