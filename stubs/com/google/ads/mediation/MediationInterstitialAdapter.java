// Stand-in for AdMob's legacy mediation interstitial adapter (ads-api, not served); no ad network runs.
package com.google.ads.mediation;

public interface MediationInterstitialAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
}
