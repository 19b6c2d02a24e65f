/*
 * Deferred callback that reports an ad media period's preparation failure to the ads loader of the
 * listener's AdsMediaSource. It captures the listener, the failing period id and the IOException
 * so the report can be posted and run later.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

import java.io.IOException;

public final class AdPrepareErrorRunnable implements Runnable {
    public final AdsMediaSource.AdPrepareListener listener;
    public final MediaSource.MediaPeriodId mediaPeriodId;
    public final IOException exception;

    @Override
    public final void run() {
        AdsMediaSource.AdPrepareListener listener = this.listener;
        MediaPeriodId mediaPeriodId = this.mediaPeriodId;
        IOException exception = this.exception;
        // The period's ad group index and its index within that group tell the loader which single
        // ad failed to prepare.
        listener.adsMediaSource.adsLoader.handlePrepareError(listener.adsMediaSource, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup, exception);
    }

    public AdPrepareErrorRunnable(AdsMediaSource.AdPrepareListener listener, MediaSource.MediaPeriodId mediaPeriodId, IOException exception) {
        this.listener = listener;
        this.mediaPeriodId = mediaPeriodId;
        this.exception = exception;
    }
}
