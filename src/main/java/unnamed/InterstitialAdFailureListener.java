/*
 * Deprecated callback through which a mediation interstitial adapter reports failing to receive an
 * ad, with the AdError.
 */
package unnamed;

import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.AdError;

@Deprecated
public interface InterstitialAdFailureListener {
    
    void onFailedToReceiveAd(MediationInterstitialAdapter<?, ?> adapter,
            AdError error);
}
