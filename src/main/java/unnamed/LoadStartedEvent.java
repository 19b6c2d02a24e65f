/*
 * Listener-set event holding the event time, load info and media load data of a started load, and
 * replaying them as onLoadStarted on each listener that the set dispatches to.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LoadStartedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    /**
     * The Object listener is cast to AnalyticsListener, so a listener of another type throws
     * ClassCastException.
     */
    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        ((AnalyticsListener) listener).onLoadStarted(eventTime, loadEventInfo, mediaLoadData);
    }

    /**
     * All three values are stored as given, with no null checks, and passed on unchanged in this
     * order.
     */
    public LoadStartedEvent(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo2, MediaLoadData mediaLoadData2) {
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo2;
        this.mediaLoadData = mediaLoadData2;
    }
}
