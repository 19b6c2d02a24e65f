/*
 * Packs an event time and a playback state so a listener set can deliver them later. invoke casts
 * each listener to AnalyticsListener and calls onPlaybackStateChanged with the stored values.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackStateChangedEvent implements ListenerSet.Event {

  public final AnalyticsListener.EventTime eventTime;
  public final int playbackState;

  @Override
  public final void invoke(Object listener) {
    ((AnalyticsListener) listener).onPlaybackStateChanged(this.eventTime, this.playbackState);
  }

  public PlaybackStateChangedEvent(AnalyticsListener.EventTime eventTime, int playbackState) {
    this.eventTime = eventTime;
    this.playbackState = playbackState;
  }
}
