package unnamed;

import java.util.List;

/**
 * Delivers a payload to DownloadListeners; kind 0 sends a result list and kind 1 sends a download
 * event.
 */
public final class DownloadCallbackRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final Object payload;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DownloadResultCallback resultCallback = ((DownloadListeners) target).resultCallback;
                // A missing result callback is skipped without error.
                if (resultCallback != null)
                    resultCallback.onResult((List) payload);
                break;
            case 1:
                ((DownloadListeners) target).eventListener.onEvent((DownloadEvent) payload);
                break;
            default:
                // Any other kind throws NullPointerException.
                throw null;
        }
    }

    public DownloadCallbackRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

}
