/*
 * ExoPlayer ListenerSet event capturing an event time and a suppression reason; invoke delivers
 * both to one listener's onPlaybackSuppressionReasonChanged, so ListenerSet can replay the same
 * event to each registered listener.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackSuppressionEvent implements ListenerSet.Event
{
    public final AnalyticsListener.EventTime eventTime;

    public final int reason;

    public PlaybackSuppressionEvent(AnalyticsListener.EventTime eventTime, int reason) {
        this.eventTime = eventTime;
        this.reason = reason;
    }

    /**
     * Each listener passed in must be an AnalyticsListener, or the cast throws.
     */
    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int reason = this.reason;
        ((AnalyticsListener) listener).onPlaybackSuppressionReasonChanged(eventTime, reason);
    }
}
