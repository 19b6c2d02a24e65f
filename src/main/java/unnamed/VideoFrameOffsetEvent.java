/*
 * Listener-set event that passes a frame-processing offset and frame count, with their event time,
 * to each AnalyticsListener through onVideoFrameProcessingOffset.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VideoFrameOffsetEvent implements ListenerSet.Event {
    public VideoFrameOffsetEvent(AnalyticsListener.EventTime eventTime, long elapsedMs, int frameCount) {
        this.eventTime = eventTime;
        // The elapsedMs argument is stored as offsetUs without any conversion.
        this.offsetUs = elapsedMs;
        this.frameCount = frameCount;
    }

    public final AnalyticsListener.EventTime eventTime;
    public final long offsetUs;
    public final int frameCount;

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener)
                .onVideoFrameProcessingOffset(this.eventTime, this.offsetUs, this.frameCount);
    }
}
