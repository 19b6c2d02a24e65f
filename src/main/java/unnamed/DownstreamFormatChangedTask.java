/*
 * Deferred delivery of an ExoPlayer downstream-format-changed event. The constructor captures a
 * dispatcher, a listener and the load data. When run executes, it calls the listener with the
 * dispatcher's window index and media period id plus the captured load data, so the event can be
 * posted to another thread and delivered there.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class DownstreamFormatChangedTask implements Runnable {
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final MediaSourceEventListener listener;
    public final MediaLoadData loadData;

    public DownstreamFormatChangedTask(MediaSourceEventListener.EventDispatcher eventDispatcher,
                                       MediaSourceEventListener listener, MediaLoadData mediaLoadData) {
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
        this.loadData = mediaLoadData;
    }

    @Override
    public final void run() {
        MediaSourceEventListener.EventDispatcher dispatcher = this.eventDispatcher;
        MediaSourceEventListener eventListener = this.listener;
        MediaLoadData mediaLoadData = this.loadData;
        eventListener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, mediaLoadData);
    }

}
