/*
 * Wraps a volume change and its event time as a ListenerSet event. When invoked, it forwards both
 * to each AnalyticsListener's onVolumeChanged.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VolumeChangedEvent
implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final float volume;

    public VolumeChangedEvent(AnalyticsListener.EventTime eventTime, float volume) {
        this.eventTime = eventTime;
        this.volume = volume;
    }

    /**
     * ListenerSet calls this once per listener. Each listener must be an AnalyticsListener, or the
     * cast throws.
     */
    @Override
    public final void invoke(Object object) {
        ((AnalyticsListener) object).onVolumeChanged(this.eventTime, this.volume);
    }
}
