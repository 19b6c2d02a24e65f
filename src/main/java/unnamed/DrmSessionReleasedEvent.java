/*
 * Wraps an event time so ExoPlayer's ListenerSet can deliver onDrmSessionReleased to each
 * listener; invoke casts every listener to AnalyticsListener.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DrmSessionReleasedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    @Override public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        ((AnalyticsListener)listener).onDrmSessionReleased(eventTime);
    }
    public DrmSessionReleasedEvent(AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }
}
