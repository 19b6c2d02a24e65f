/*
 * Wraps an audio renderer being disabled as a ListenerSet event: it keeps the event time and
 * decoder counters and, when dispatched, reports them to each AnalyticsListener through two
 * callbacks.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioDisabledEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final DecoderCounters decoderCounters;

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        DecoderCounters decoderCounters = this.decoderCounters;
        AnalyticsListener listener1 = (AnalyticsListener) listener;
        listener1.onAudioDisabled(eventTime, decoderCounters);
        // Runs after the audio-specific callback, with the same time and counters; 1 is
        // ExoPlayer's audio track type, so listeners that handle only the generic decoder callback
        // still see the audio decoder being disabled.
        listener1.onDecoderDisabled(eventTime, 1, decoderCounters);
    }

    public AudioDisabledEvent(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
        this.eventTime = eventTime;
        this.decoderCounters = decoderCounters;
    }
}
