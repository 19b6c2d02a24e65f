/*
 * Carries an EventTime so a ListenerSet can deliver a seek-started notification: invoke casts the
 * listener to AnalyticsListener and calls onSeekStarted with that time.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SeekStartedEvent implements ListenerSet.Event
{
    public final AnalyticsListener.EventTime eventTime;

    public SeekStartedEvent(final AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(final Object o) {
        ((AnalyticsListener)o).onSeekStarted(this.eventTime);
    }
}
