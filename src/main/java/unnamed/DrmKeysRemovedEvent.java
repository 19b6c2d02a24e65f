/*
 * Captures an event time so a listener set can deliver the DRM-keys-removed callback later. invoke
 * casts each listener to AnalyticsListener and passes it the stored time.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Notifies a listener that DRM keys were removed.
 */
public final class DrmKeysRemovedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;

    public DrmKeysRemovedEvent(AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        ((AnalyticsListener) listener).onDrmKeysRemoved(eventTime);
    }
}
