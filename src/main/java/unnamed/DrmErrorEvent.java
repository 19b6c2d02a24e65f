/*
 * Wraps a DRM session manager error and its event time as a ListenerSet event. When invoked, it
 * forwards both to each AnalyticsListener's onDrmSessionManagerError.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DrmErrorEvent
implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;

    public DrmErrorEvent(AnalyticsListener.EventTime eventTime, Exception exception) {
        this.eventTime = eventTime;
        this.exception = exception;
    }

    /**
     * ListenerSet calls this once per registered listener. The object is cast to
     * AnalyticsListener, so only such listeners may be in the set.
     */
    @Override
    public final void invoke(Object object) {
        ((AnalyticsListener) object).onDrmSessionManagerError(this.eventTime, this.exception);
    }
}
