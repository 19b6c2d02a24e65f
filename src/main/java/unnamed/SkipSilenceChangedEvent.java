/*
 * Delivers a skip-silence change with its event time to each listener in an ExoPlayer ListenerSet;
 * invoke calls onSkipSilenceEnabledChanged with the stored values.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SkipSilenceChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean skipSilence;

    public SkipSilenceChangedEvent(AnalyticsListener.EventTime eventTime, boolean skipSilence) {
        this.eventTime = eventTime;
        this.skipSilence = skipSilence;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        boolean skipSilence = this.skipSilence;
        ((AnalyticsListener) listener).onSkipSilenceEnabledChanged(eventTime, skipSilence);
    }
}
