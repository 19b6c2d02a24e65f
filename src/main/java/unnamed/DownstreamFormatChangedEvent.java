/*
 * Carries one downstream format change to ExoPlayer analytics listeners: ListenerSet calls invoke
 * once per registered listener and passes on the stored event time and load data.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DownstreamFormatChangedEvent implements ListenerSet.Event {
   public final AnalyticsListener.EventTime eventTime;
   public final MediaLoadData mediaLoadData;

   public DownstreamFormatChangedEvent(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
      this.eventTime = eventTime;
      this.mediaLoadData = mediaLoadData;
   }

   /**
    * Each listener must be an AnalyticsListener; any other type throws ClassCastException.
    */
   @Override
   public final void invoke(Object listener) {
      ((AnalyticsListener)listener).onDownstreamFormatChanged(this.eventTime, this.mediaLoadData);
   }
}
