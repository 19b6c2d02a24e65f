/*
 * Delivers a static metadata change to ExoPlayer analytics listeners; ListenerSet calls invoke per
 * listener, passing the stored event time and metadata list to onStaticMetadataChanged.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class StaticMetadataChangedEvent implements ListenerSet.Event {
   public final AnalyticsListener.EventTime eventTime;
   public final List metadata;

   public StaticMetadataChangedEvent(AnalyticsListener.EventTime eventTime, List metadata) {
      this.eventTime = eventTime;
      this.metadata = metadata;
   }

   /**
    * The cast throws ClassCastException for listeners that are not AnalyticsListener.
    */
   @Override
   public final void invoke(Object listener) {
      ((AnalyticsListener)listener).onStaticMetadataChanged(this.eventTime, this.metadata);
   }
}
