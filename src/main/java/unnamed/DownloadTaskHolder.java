package unnamed;

/**
 * A fetch action's two callbacks, run on the fetch's handler by {@link DispatchRunnable}: the
 * success callback (which may be absent) gets the downloads, the error callback the error.
 */
public class DownloadTaskHolder {
    public final ResultCallback3 successCallback;
    public final ResultCallback3 errorCallback;

    public DownloadTaskHolder(ResultCallback3 successCallback, ResultCallback3 errorCallback) {
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }
}
