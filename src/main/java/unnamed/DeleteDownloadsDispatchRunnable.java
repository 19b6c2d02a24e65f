package unnamed;

import java.util.List;

/**
 * Delivers a delete-downloads result on a thread: kind 0 sends the list to the success callback,
 * kind 1 the event to the error callback.
 */
public final class DeleteDownloadsDispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any other kind throws a NullPointerException.
                throw null;
            }
            ((DeleteDownloadsTask) this.owner).errorCallback.onResult((DownloadEvent) this.payload);
            return;
        }
        DownloadResultCallback successCallback = ((DeleteDownloadsTask) this.owner).successCallback;
        // The success callback may be absent; the error callback is called without a check.
        if (successCallback != null) {
            successCallback.onResult((List) this.payload);
        }
    }

    public DeleteDownloadsDispatchRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
