/*
 * Runnable that reports ENQUEUE_NOT_SUCCESSFUL to the holder's callback, which it reads only when
 * run; a null callback means nothing happens.
 */
package unnamed;

public final class EnqueueFailureNotifier implements Runnable {

    public final EnqueueHolder holder;

    public EnqueueFailureNotifier(EnqueueHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        DownloadResultCallback<DownloadEvent> callback = holder.callback;
        if (callback != null) {
            callback.onResult(DownloadEvent.ENQUEUE_NOT_SUCCESSFUL);
        }

    }


}
