/*
 * Carries one load failure to AnalyticsListener.onLoadError for each listener that ListenerSet
 * passes to invoke: its event time, load details, media data, IOException and cancellation flag.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.IOException;

public final class LoadErrorEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;

    /**
     * Keeps the given references as they are; nothing is copied or checked for null.
     */
    public LoadErrorEvent(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean wasCanceled) {
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = iOException;
        this.wasCanceled = wasCanceled;
    }

    /**
     * Every listener must be an AnalyticsListener, or the cast throws.
     */
    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onLoadError(this.eventTime, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCanceled);
    }
}
