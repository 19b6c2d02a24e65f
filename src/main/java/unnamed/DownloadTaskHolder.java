package unnamed;

/**
 * A fetch action's two callbacks, run on the fetch's handler by {@link DispatchRunnable}: the
 * success callback (which may be absent) gets the downloads, the error callback the error.
 */
public class DownloadTaskHolder {
    public final DownloadResultCallback successCallback;
    public final DownloadResultCallback errorCallback;

    public DownloadTaskHolder(DownloadResultCallback successCallback, DownloadResultCallback errorCallback) {
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }
}
