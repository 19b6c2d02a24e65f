/*
 * Listener-set event carrying one EventTime; when the set dispatches it, each listener is cast to
 * AnalyticsListener and receives onDrmKeysRestored with that time, so a listener of another type
 * throws.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DrmKeysRestoredEvent implements ListenerSet.Event {
     public final AnalyticsListener.EventTime eventTime;

     @Override
     public final void invoke(Object listener) {
         AnalyticsListener.EventTime eventTime = this.eventTime;
         ((AnalyticsListener) listener).onDrmKeysRestored(eventTime);
     }

     public DrmKeysRestoredEvent(AnalyticsListener.EventTime eventTime2) {
         this.eventTime = eventTime2;
     }

}
