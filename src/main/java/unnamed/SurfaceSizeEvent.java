/*
 * Records one surface size change so a ListenerSet can deliver it to each registered listener;
 * invoke passes the stored event time, width and height.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SurfaceSizeEvent implements ListenerSet.Event {

    public final AnalyticsListener.EventTime eventTime;
    public final int width;
    public final int height;

    public SurfaceSizeEvent(AnalyticsListener.EventTime eventTime, int width, int height) {
        this.eventTime = eventTime;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int width = this.width;
        int height = this.height;
        ((AnalyticsListener) listener).onSurfaceSizeChanged(eventTime, width, height);
    }
}
