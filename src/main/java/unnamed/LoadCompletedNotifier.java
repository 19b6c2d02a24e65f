/*
 * Delivers one ExoPlayer load-completed event to a single listener when run. The window index and
 * media period id are read from the dispatcher when the task runs, not when it is built, so any
 * change to the dispatcher in between is seen. The load info and media data are fixed at
 * construction.
 */
package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class LoadCompletedNotifier implements Runnable {
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final MediaSourceEventListener listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadCompletedNotifier(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        this.eventDispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        this.listener.onLoadCompleted(this.eventDispatcher.windowIndex, this.eventDispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
    }
}
