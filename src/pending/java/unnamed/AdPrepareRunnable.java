/*
 * Runnable that reports a finished ad preparation to the ads loader of the AdsMediaSource that
 * encloses the listener, passing the ad group index and the ad index within that group from the
 * period id so the loader knows which ad completed.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

public final class AdPrepareRunnable implements Runnable {

    public final AdsMediaSource.AdPrepareListener listener;
    public final MediaSource.MediaPeriodId periodId;

    public AdPrepareRunnable(AdsMediaSource.AdPrepareListener adPrepareListener, MediaSource.MediaPeriodId mediaPeriodId) {
        this.listener = adPrepareListener;
        this.periodId = mediaPeriodId;
    }

    @Override
    public final void run() {
        AdsMediaSource.AdPrepareListener adPrepareListener = this.listener;
        MediaSource.MediaPeriodId mediaPeriodId = this.periodId;
        adPrepareListener.this$0.adsLoader.handlePrepareComplete(adPrepareListener.this$0, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup);
    }
}
