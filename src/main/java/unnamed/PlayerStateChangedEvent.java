/*
 * Packs a player state change into a ListenerSet event. When dispatched, it passes the event time,
 * play-when-ready flag and playback state unchanged to each AnalyticsListener's
 * onPlayerStateChanged.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerStateChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean playWhenReady;
    public final int playbackState;

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        boolean playWhenReady = this.playWhenReady;
        int playbackState = this.playbackState;
        ((AnalyticsListener) listener).onPlayerStateChanged(eventTime, playWhenReady, playbackState);
    }

    public PlayerStateChangedEvent(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
        this.eventTime = eventTime;
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
    }
}
