/*
 * Runnable that delivers a DownloadHelper's onPrepared callback when run, letting the notice be
 * posted to another thread's queue instead of being called inline.
 */
package unnamed;

import com.google.android.exoplayer2.offline.DownloadHelper;

public final class DownloadPreparedNotifier implements Runnable {
    public final DownloadHelper.Callback callback;
    public final DownloadHelper helper;

    public DownloadPreparedNotifier(DownloadHelper downloadHelper, DownloadHelper.Callback callback) {
        this.helper = downloadHelper;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.onPrepared(this.helper);
    }
}
