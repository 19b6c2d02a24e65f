// Stand-in for AdMob's native ad (play-services-ads-api, not served); no ad network runs, so no
// native ad is ever loaded.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract void destroy();
}
