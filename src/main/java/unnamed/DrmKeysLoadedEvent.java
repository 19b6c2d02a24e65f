/*
 * Wraps an event time so that a listener set can deliver a DRM keys-loaded notification to each
 * listener, casting each one to AnalyticsListener when invoked.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DrmKeysLoadedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;

    public DrmKeysLoadedEvent(AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onDrmKeysLoaded(this.eventTime);
    }
}
