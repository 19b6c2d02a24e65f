package unnamed;

/**
 * A fetch action's list callback (which may be absent) and its error listener, run on the fetch's
 * handler by {@link DispatchTask}.
 */
public class DownloadTaskOwner {
    public interface Listener {
        void getContentType(DownloadEvent event);
    }

    public final ListCallback callback;
    public final Listener listener;

    public DownloadTaskOwner(ListCallback callback, Listener listener) {
        this.callback = callback;
        this.listener = listener;
    }
}
