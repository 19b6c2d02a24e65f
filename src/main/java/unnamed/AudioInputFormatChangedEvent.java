/*
 * Delivers an audio input format change to analytics listeners one at a time. The event keeps the
 * event time, the new format and the decoder reuse evaluation, and the listener set calls invoke
 * once for each registered listener.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioInputFormatChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Format                      format;
    public final DecoderReuseEvaluation      decoderReuseEvaluation;

    @Override
    public final void invoke(Object object) {
        // The listener set passes each listener as Object, so anything registered here must be an
        // AnalyticsListener or the cast throws.
        AnalyticsListener analyticsListener = (AnalyticsListener) object;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        Format format2 = this.format;
        DecoderReuseEvaluation decoderReuseEvaluation = this.decoderReuseEvaluation;
        analyticsListener.onAudioInputFormatChanged(eventTime, format2, decoderReuseEvaluation);
        // The generic decoder callback also fires, with track type 1, which is ExoPlayer's audio
        // track type.
        analyticsListener.onDecoderInputFormatChanged(eventTime, 1, format2);
    }

    public AudioInputFormatChangedEvent(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        this.eventTime = eventTime;
        this.format = format;
        this.decoderReuseEvaluation = decoderReuseEvaluation;
    }
}
