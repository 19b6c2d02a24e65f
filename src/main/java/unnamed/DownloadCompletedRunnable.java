/*
 * Runnable that hands one finished Download to the listener held by a ListenerTask, so the
 * completion callback runs on whatever thread executes it.
 */
package unnamed;

import com.tonyodev.fetch2.Download;

public final class DownloadCompletedRunnable implements Runnable {

    public final ListenerTask listenerHolder;
    public final Download download;

    public DownloadCompletedRunnable(ListenerTask listenerHolder, Download download) {
        this.listenerHolder = listenerHolder;
        this.download = download;
    }

    @Override
    public final void run() {
        this.listenerHolder.listener.onCompleted(this.download);
    }
}
