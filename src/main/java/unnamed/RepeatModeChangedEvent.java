/*
 * ListenerSet event that captures an event time and a repeat mode at construction and, each time
 * the set invokes it on a listener, forwards both to that listener's onRepeatModeChanged.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class RepeatModeChangedEvent implements ListenerSet.Event {

    public final AnalyticsListener.EventTime eventTime;
    public final int repeatMode;

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int value = repeatMode;
        ((AnalyticsListener) listener).onRepeatModeChanged(eventTime, value);
    }

    public RepeatModeChangedEvent(AnalyticsListener.EventTime eventTime, int repeatMode) {
        this.eventTime = eventTime;
        this.repeatMode = repeatMode;
    }
}
