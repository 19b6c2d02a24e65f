/*
 * Carries an event time and a playback position in microseconds, and when a ListenerSet delivers
 * it, passes both to a listener's onAudioPositionAdvancing callback.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioPositionAdvancingEvent implements ListenerSet.Event {
  public final AnalyticsListener.EventTime eventTime;
  public final long positionUs;

  public AudioPositionAdvancingEvent(AnalyticsListener.EventTime eventTime, long positionUs) {
    this.eventTime = eventTime;
    this.positionUs = positionUs;
  }

  @Override
  public final void invoke(Object listener) {
    ((AnalyticsListener)listener).onAudioPositionAdvancing(this.eventTime, this.positionUs);
  }
}
