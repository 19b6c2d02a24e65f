/*
 * Listener-set event that passes a player error and its event time to each listener through
 * AnalyticsListener.onPlayerError.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerErrorEvent implements ListenerSet.Event {
    public PlayerErrorEvent(AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {
        this.eventTime = eventTime;
        this.error = error;
    }

    public final AnalyticsListener.EventTime eventTime;
    public final ExoPlaybackException error;

    /**
     * Each listener must be an AnalyticsListener, or the cast throws.
     */
    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onPlayerError(this.eventTime, this.error);
    }
}
