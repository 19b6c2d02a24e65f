package unnamed;

/**
 * A fetch action's result callback (which may be absent) and its error listener, run on the
 * fetch's handler by {@link DownloadCallbackRunnable}.
 */
public class DownloadListeners {
    public interface EventListener {
        void onEvent(DownloadEvent event);
    }

    public final DownloadResultCallback resultCallback;
    public final EventListener eventListener;

    public DownloadListeners(DownloadResultCallback resultCallback, EventListener eventListener) {
        this.resultCallback = resultCallback;
        this.eventListener = eventListener;
    }
}
