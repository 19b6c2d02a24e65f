/*
 * ids takes priority over groupId. When both are null, an empty list is reported as a success. For
 * each download resumed, the task logs it and then calls onQueued followed by onResumed. The
 * result goes back through fetch.handler as a ResumeResultNotifier: type 0 with the list on
 * success, type 1 with a DownloadEvent on failure.
 */
package unnamed;

import com.tonyodev.fetch2.Download;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resumes the downloads of the given ids, or of the given group when ids is null, on the fetch
 * thread; tells the listeners and posts the result.
 */
public final class IdsActionTask extends Lambda<Unit> implements Function0<Unit> {
    public final FetchImpl fetch;
    public final List<Integer> ids;
    public final Integer groupId;
    public final DownloadResultCallback successCallback;
    public final DownloadResultCallback errorCallback;

    public IdsActionTask(FetchImpl fetch, List<Integer> ids, Integer groupId, DownloadResultCallback successCallback, DownloadResultCallback errorCallback) {
        // Arity 0 matches the no-argument Function0 contract.
        super(0);
        this.fetch = fetch;
        this.ids = ids;
        this.groupId = groupId;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public Unit invoke() {
        try {
            List<Download> downloads;
            if (ids != null) {
                downloads = fetch.fetchService.resumeDownloads(ids);
            } else if (groupId != null) {
                // The group's members are turned into an id list so both paths use the same
                // resumeDownloads call. An empty group resumes nothing.
                List<Integer> groupIds = new java.util.ArrayList<>();
                for (Download download : fetch.fetchService.getDownloadsByGroup(groupId)) {
                    groupIds.add(download.getId());
                }
                downloads = fetch.fetchService.resumeDownloads(groupIds);
            } else {
                downloads = Collections.emptyList();
            }
            for (Download download : downloads) {
                fetch.logger.logDebug("Queued download " + download);
                fetch.listenerCoordinator.mainListener.onQueued(download);
                fetch.logger.logDebug("Resumed download " + download);
                fetch.listenerCoordinator.mainListener.onResumed(download);
            }
            fetch.handler.post(new ResumeResultNotifier(0, successCallback, downloads));
        } catch (Exception e) {
            fetch.logger.logError("Fetch with namespace " + fetch.namespace + " error", e);
            // The exception message is mapped to a DownloadEvent, and the throwable is attached to
            // carry the detail.
            DownloadEvent error = ArgumentChecks.errorFromMessage(e.getMessage());
            error.setThrowable(e);
            // Without an error callback, the failure is only logged.
            if (errorCallback != null) {
                fetch.handler.post(new ResumeResultNotifier(1, errorCallback, error));
            }
        }
        return Unit.INSTANCE;
    }
}
