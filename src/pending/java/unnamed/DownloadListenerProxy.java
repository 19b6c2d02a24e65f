/*
 * Sits between a download runner and an outer FetchRequestOptions listener, writing status changes
 * to the handler's database before forwarding the event. Errors become a requeue or a failure
 * according to retryOnNoNetwork and maxRetries. Each event callback returns at once after stopped
 * is set, so a stopped proxy neither writes nor forwards.
 */
package unnamed;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public final class DownloadListenerProxy implements DownloadRunnable.DownloadListener {

    public final DownloadInfoProvider handler;
    public final FetchRequestOptions listener;
    public final boolean retryOnNoNetwork;
    public final int maxRetries;
    /**
     * Volatile, so a write from any thread is visible to the next callback's check.
     */
    public volatile boolean stopped;

    public DownloadListenerProxy(DownloadInfoProvider handler, FetchRequestOptions listener, boolean retryOnNoNetwork, int maxRetries) {
        this.handler = handler;
        this.listener = listener;
        this.retryOnNoNetwork = retryOnNoNetwork;
        this.maxRetries = maxRetries;
    }

    @Override
    public void onStarted(
            Download download,
            List<? extends DownloadBlock> list, int i) {
        if (stopped) {
            return;
        }
        ((DownloadInfo) download).k = DownloadStatus.DOWNLOADING;
        this.handler.database.update((DownloadInfo) download);
        this.listener.onStarted(download, list, i);
    }

    @Override
    public void onError(Download download, DownloadEvent event, Throwable tr) {
        if (stopped) {
            return;
        }
        // -1 means the download's own retry limit applies
        int maxAttempts = maxRetries;
        if (maxAttempts == -1) {
            maxAttempts = ((DownloadInfo) download).t;
        }
        // No-network errors requeue without incrementing u, so they are not counted against
        // maxAttempts.
        if (this.retryOnNoNetwork && ((DownloadInfo) download).l == DownloadEvent.NO_NETWORK_CONNECTION) {
            ((DownloadInfo) download).k = DownloadStatus.QUEUED;
            ((DownloadInfo) download).l = FetchDefaults.defaultError;
            this.handler.database.update((DownloadInfo) download);
            this.listener.onQueued(download, true);
        } else if (((DownloadInfo) download).u < maxAttempts) {
            DownloadInfo downloadInfo = (DownloadInfo) download;
            downloadInfo.u++;
            downloadInfo.k = DownloadStatus.QUEUED;
            downloadInfo.l = FetchDefaults.defaultError;
            this.handler.database.update((DownloadInfo) download);
            this.listener.onQueued(download, true);
        } else {
            ((DownloadInfo) download).k = DownloadStatus.FAILED;
            this.handler.database.update((DownloadInfo) download);
            // Only this branch forwards the error; requeued downloads report onQueued instead.
            this.listener.onError(download, event, tr);
        }
    }

    @Override
    public void onProgress(Download download, long etaMs, long bytesPerSecond) {
        if (stopped) return;
        this.listener.onProgress(download, etaMs, bytesPerSecond);
    }

    @Override
    public void onBlockUpdated(Download download, DownloadBlock downloadBlock, int i) {
        if (stopped) {
            return;
        }
        this.listener.onBlockUpdated(download, downloadBlock, i);
    }

    @Override
    public void onCompleted(Download download) {
        if (stopped) {
            return;
        }
        ((DownloadInfo) download).k = DownloadStatus.COMPLETED;
        this.handler.database.update((DownloadInfo) download);
        this.listener.onCompleted(download);
    }

    @Override
    public void onCancelled(Download download) {
        if (stopped) {
            return;
        }
        DownloadInfo downloadInfo = (DownloadInfo) download;
        downloadInfo.k = DownloadStatus.DOWNLOADING;
        SynchronizedDownloadDatabase synchronizedDownloadDatabase = this.handler.database;
        // Holds the database's lock while writing through its delegate; nothing is forwarded to
        // the listener.
        synchronized (synchronizedDownloadDatabase.lock) {
            synchronizedDownloadDatabase.delegate.updateProgress(downloadInfo);
        }
    }

    @Override
    public DownloadInfo getInfo() {
        // Not gated by stopped; the info comes from the database's createDownloadInfo.
        return this.handler.database.createDownloadInfo();
    }
}
