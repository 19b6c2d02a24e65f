package unnamed;

/**
 * Reports the result of an action on downloads: kind 0 hands the download list to the success
 * callback, kind 1 the error to the failure callback.
 */
public final class ResumeResultNotifier implements Runnable {
    public final int kind;
    public final DownloadResultCallback callback;
    public final Object payload;

    public ResumeResultNotifier(int kind, DownloadResultCallback callback, Object payload) {
        this.kind = kind;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(payload);
        }
    }
}
