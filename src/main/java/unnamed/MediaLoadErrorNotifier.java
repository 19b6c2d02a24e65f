/*
 * Carries one media load-error report as a Runnable. Running it calls onLoadError on the listener
 * once, with the captured load info, media data, exception and cancel flag.
 */
package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaLoadErrorNotifier implements Runnable {

    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final MediaSourceEventListener eventListener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCancelled;

    @Override
    public final void run() {
        MediaSourceEventListener.EventDispatcher eventDispatcher = this.eventDispatcher;
        // Window index and media period id are read from the dispatcher when the runnable runs,
        // not copied at construction.
        eventListener.onLoadError(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCancelled);
    }

    public MediaLoadErrorNotifier(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean wasCancelled) {
        this.eventDispatcher = eventDispatcher;
        this.eventListener = mediaSourceEventListener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = iOException;
        this.wasCancelled = wasCancelled;
    }
}
