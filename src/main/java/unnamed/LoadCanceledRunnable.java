/*
 * Captures a dispatcher, listener, load info and media data so that whatever runs this Runnable
 * can deliver a load-canceled event later. run reads the window index and media period ID from the
 * dispatcher when it executes. It passes them, with the captured load info and media data, to the
 * listener's onLoadCanceled.
 */
package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class LoadCanceledRunnable implements Runnable {
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaData;

    @Override
    public final void run() {
        MediaSourceEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        this.listener.onLoadCanceled(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId,
                this.loadInfo, this.mediaData);
    }

    public LoadCanceledRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher,
                                MediaSourceEventListener mediaSourceEventListener,
                                LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        this.dispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.loadInfo = loadEventInfo;
        this.mediaData = mediaLoadData;
    }
}
