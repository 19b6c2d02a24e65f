/*
 * Captures the arguments of an audio underrun report so they can be handed to every analytics
 * listener in a listener set at a later point. invoke casts each listener to AnalyticsListener and
 * forwards the four stored values unchanged.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioUnderrunEvent implements ListenerSet.Event {

  public final AnalyticsListener.EventTime eventTime;
  public final int bufferSize;
  public final long bufferDurationMs;
  public final long elapsedSinceLastFeedMs;

  @Override
  public final void invoke(Object listener) {
    ((AnalyticsListener) listener).onAudioUnderrun(this.eventTime, this.bufferSize, this.bufferDurationMs, this.elapsedSinceLastFeedMs);
  }

  public AudioUnderrunEvent(AnalyticsListener.EventTime eventTime, int bufferSize, long bufferDurationMs, long elapsedSinceLastFeedMs) {
    this.eventTime = eventTime;
    this.bufferSize = bufferSize;
    this.bufferDurationMs = bufferDurationMs;
    this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
  }
}
