/*
 * Carries an event time and an audio sink exception to AnalyticsListener.onAudioSinkError for each
 * listener that ListenerSet passes to invoke.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioSinkErrorEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Exception error;

    public AudioSinkErrorEvent(AnalyticsListener.EventTime eventTime, Exception exc) {
        this.eventTime = eventTime;
        this.error = exc;
    }

    /**
     * Every listener in the set must be an AnalyticsListener, or the cast throws.
     */
    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onAudioSinkError(this.eventTime, this.error);
    }
}
