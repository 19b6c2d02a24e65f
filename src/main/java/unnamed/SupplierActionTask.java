/*
 * Runs as a no-argument Kotlin function. It takes a list from the supplier and reports each entry
 * to the main listener, in list order. It then hands the same list to the success callback through
 * fetch.handler. If anything throws, it logs the error and hands an error event to the error
 * callback instead.
 */
package unnamed;

import com.tonyodev.fetch2.Download;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Cancels the downloads the supplier gives on the fetch thread, tells the listeners and posts the result.
 */
public final class SupplierActionTask extends Lambda<Unit> implements Function0<Unit> {
    public final FetchImpl fetch;
    public final Function0<? extends List<? extends Download>> downloadsSupplier;
    public final DownloadResultCallback successCallback;
    public final DownloadResultCallback errorCallback;

    public SupplierActionTask(FetchImpl fetch, Function0<? extends List<? extends Download>> downloadsSupplier,
              DownloadResultCallback successCallback, DownloadResultCallback errorCallback) {
        super(0);
        this.fetch = fetch;
        this.downloadsSupplier = downloadsSupplier;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public Unit invoke() {
        try {
            // The supplier does the real work; if it throws, none of the listener calls below run
            // and control jumps to the catch.
            List<? extends Download> downloads = downloadsSupplier.invoke();
            for (Download download : downloads) {
                fetch.logger.logDebug("Cancelled download " + download);
                fetch.listenerCoordinator.mainListener.onCancelled(download);
            }
            // Code 0 pairs the notifier with the success callback and the downloads; code 1 below
            // pairs it with the error callback and an event.
            fetch.handler.post(new ResumeResultNotifier(0, successCallback, downloads));
        } catch (Exception e) {
            // An exception thrown inside the listener loop also lands here, after some downloads
            // may already have been reported, and then no success result is posted.
            fetch.logger.logError("Fetch with namespace " + fetch.namespace + " error", e);
            DownloadEvent error = ArgumentChecks.errorFromMessage(e.getMessage());
            error.setThrowable(e);
            // With no error callback the failure is only logged, though the error event is still
            // built.
            if (errorCallback != null) {
                fetch.handler.post(new ResumeResultNotifier(1, errorCallback, error));
            }
        }
        return Unit.INSTANCE;
    }
}
