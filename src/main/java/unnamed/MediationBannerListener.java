/*
 * Deprecated callback for a mediation banner adapter that failed to receive an ad, with the error
 * code.
 */
package unnamed;

import com.google.ads.mediation.MediationBannerAdapter;

@Deprecated
public interface MediationBannerListener {
    void onFailedToReceiveAd(MediationBannerAdapter<?, ?> mediationBannerAdapter, AdErrorCode errorCode);
}
