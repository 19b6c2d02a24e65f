/*
 * Wraps an event time and a decoder name so a listener set can deliver the decoder-released
 * callback later. invoke casts each listener to AnalyticsListener and passes both stored values
 * unchanged, including a null name.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Notifies a listener that an audio decoder was released.
 */
public final class AudioDecoderReleasedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final String decoderName;

    public AudioDecoderReleasedEvent(AnalyticsListener.EventTime eventTime, String decoderName) {
        this.eventTime = eventTime;
        this.decoderName = decoderName;
    }

    /**
     * Throws ClassCastException if the set holds a listener that is not an AnalyticsListener.
     */
    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        String decoderName = this.decoderName;
        ((AnalyticsListener) listener).onAudioDecoderReleased(eventTime, decoderName);
    }
}
