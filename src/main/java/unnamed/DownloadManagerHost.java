/*
 * Runs as a no-argument Kotlin function. It enqueues a batch of requests through the fetch
 * service, tells the main listener about each resulting download according to its status, and
 * posts the whole result list to the fetch handler. If enqueueing throws, it logs the failure and
 * turns the exception message into a DownloadEvent that carries the exception. It posts that event
 * instead, but only when an event handler was given.
 */
package unnamed;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Enqueues requests on the fetch thread, tells the listeners of each new download and posts the
 * request/error pairs (or the error) back on the UI handler.
 */
public final class DownloadManagerHost extends Lambda<Unit> implements Function0<Unit> {
    public final FetchImpl fetch;
    public final List<? extends Request> requests;
    public final DownloadResultCallback downloadsCallback;
    public final DownloadResultCallback<DownloadEvent> eventHandler;

    public DownloadManagerHost(FetchImpl fetch, List<? extends Request> requests, DownloadResultCallback downloadsCallback,
                               DownloadResultCallback<DownloadEvent> eventHandler) {
        // Arity 0, matching Function0.
        super(0);
        this.fetch = fetch;
        this.requests = requests;
        this.downloadsCallback = downloadsCallback;
        this.eventHandler = eventHandler;
    }

    @Override
    public Unit invoke() {
        try {
            List<PairValue<Download, DownloadEvent>> results = fetch.fetchService.enqueueRequests(requests);
            for (PairValue<Download, DownloadEvent> result : results) {
                Download download = result.first;
                // A queued download is reported as added and then as queued, and a completed one
                // only as completed. Any other status gets no listener call but still appears in
                // the posted results.
                switch (download.getStatus()) {
                    case ADDED:
                        fetch.listenerCoordinator.mainListener.onAdded(download);
                        fetch.logger.logDebug("Added " + download);
                        break;
                    case QUEUED:
                        fetch.listenerCoordinator.mainListener.onAdded(download);
                        fetch.listenerCoordinator.mainListener.onQueued(download);
                        fetch.logger.logDebug("Queued " + download + " for download");
                        break;
                    case COMPLETED:
                        fetch.listenerCoordinator.mainListener.onCompleted(download);
                        fetch.logger.logDebug("Completed download " + download);
                        break;
                    default:
                        break;
                }
            }
            // The result pairs are posted whatever their statuses; the runnable built with 0
            // carries the results, and the one built with 1 carries the error.
            fetch.handler.post(new DownloadListRunnable(0, this, results));
        } catch (Exception e) {
            fetch.logger.logError("Failed to enqueue list " + requests, e);
            // The code is chosen from the exception's message. The exception is then stored on the
            // enum constant itself, which every use of that constant shares.
            DownloadEvent error = ArgumentChecks.errorFromMessage(e.getMessage());
            error.setThrowable(e);
            // Without an event handler the failure is only logged.
            if (eventHandler != null) {
                fetch.handler.post(new DownloadListRunnable(1, this, error));
            }
        }
        return Unit.INSTANCE;
    }
}
