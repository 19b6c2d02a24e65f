package unnamed;

import com.tonyodev.fetch2.Request;

/**
 * Result callback of an enqueue that keeps the caller's success and failure callbacks for the
 * notifiers it posts.
 */
public abstract class EnqueueHolder<T> implements ResultCallback3<T> {
    public final ResultCallback3<Request> successCallback;
    public final ResultCallback3<DownloadEvent> callback;

    public EnqueueHolder(ResultCallback3<Request> successCallback, ResultCallback3<DownloadEvent> callback) {
        this.successCallback = successCallback;
        this.callback = callback;
    }
}
