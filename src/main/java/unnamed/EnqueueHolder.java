package unnamed;

import com.tonyodev.fetch2.Request;

/**
 * Result callback of an enqueue that keeps the caller's success and failure callbacks for the
 * notifiers it posts.
 */
public abstract class EnqueueHolder<T> implements DownloadResultCallback<T> {
    public final DownloadResultCallback<Request> successCallback;
    public final DownloadResultCallback<DownloadEvent> callback;

    public EnqueueHolder(DownloadResultCallback<Request> successCallback, DownloadResultCallback<DownloadEvent> callback) {
        this.successCallback = successCallback;
        this.callback = callback;
    }
}
