/*
 * Carries one media item transition to analytics listeners: the constructor captures event time,
 * media item and reason, and invoke passes them unchanged to onMediaItemTransition.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaItemTransitionEvent implements ListenerSet.Event {
  public final AnalyticsListener.EventTime eventTime;
  public final MediaItem mediaItem;
  public final int reason;

  @Override
  public final void invoke(Object listener) {
    // The cast below throws ClassCastException if the set holds a listener that is not an
    // AnalyticsListener.
    AnalyticsListener.EventTime eventTime = this.eventTime;
    MediaItem mediaItem = this.mediaItem;
    int reason = this.reason;
    ((AnalyticsListener) listener)
        .onMediaItemTransition(eventTime, mediaItem, reason);
  }

  public MediaItemTransitionEvent(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int reason) {
    this.eventTime = eventTime;
    this.mediaItem = mediaItem;
    this.reason = reason;
  }

}
