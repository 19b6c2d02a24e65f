// Stand-in for AdMob's legacy mediation banner adapter (ads-api, not served); no ad network runs.
package com.google.ads.mediation;

public interface MediationBannerAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
}
