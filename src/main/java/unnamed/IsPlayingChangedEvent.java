/*
 * Captures an event time and a playing flag so that a listener set can later pass both values to
 * each AnalyticsListener as a playing-state change.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class IsPlayingChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean isPlaying;

    public IsPlayingChangedEvent(AnalyticsListener.EventTime eventTime, boolean isPlaying) {
        this.eventTime = eventTime;
        this.isPlaying = isPlaying;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onIsPlayingChanged(this.eventTime, this.isPlaying);
    }
}
