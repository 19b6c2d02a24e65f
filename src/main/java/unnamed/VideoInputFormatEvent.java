/*
 * Records a video input format change so a ListenerSet can deliver it to each AnalyticsListener.
 * invoke reports it twice: first through onVideoInputFormatChanged with the decoder reuse
 * evaluation, then through onDecoderInputFormatChanged with track type value 2.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VideoInputFormatEvent implements ListenerSet.Event {

    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation decoderReuseEvaluation;

    public VideoInputFormatEvent(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        this.eventTime = eventTime;
        this.format = format;
        this.decoderReuseEvaluation = decoderReuseEvaluation;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        Format format = this.format;
        DecoderReuseEvaluation evaluation = this.decoderReuseEvaluation;
        // The cast throws ClassCastException for a listener that is not an AnalyticsListener.
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        analyticsListener.onVideoInputFormatChanged(eventTime, format, evaluation);
        // Both calls receive the same event time and format, so a listener implementing both
        // methods hears the change twice.
        analyticsListener.onDecoderInputFormatChanged(eventTime, 2, format);
    }
}
