/*
 * Deferred delivery of an upstream-discarded media event to one listener. The constructor captures
 * the dispatcher, listener, period id and load data. run forwards them along with the dispatcher's
 * window index.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class UpstreamDiscardRunnable implements Runnable {

    public final MediaSourceEventListener.EventDispatcher eventDispatcher;

    public final MediaSourceEventListener listener;

    public final MediaSource.MediaPeriodId mediaPeriodId;

    public final MediaLoadData mediaLoadData;

    @Override
    public final void run() {
        // windowIndex is read from the dispatcher when run executes, not when the runnable was
        // created.
        listener.onUpstreamDiscarded(eventDispatcher.windowIndex, mediaPeriodId, mediaLoadData);
    }

    public UpstreamDiscardRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener listener, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
        this.mediaPeriodId = mediaPeriodId;
        this.mediaLoadData = mediaLoadData;
    }

}
