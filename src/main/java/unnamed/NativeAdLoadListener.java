/*
 * Callback for a loaded native ad that places it, inside a new TemplateView, in the
 * ComposeFragment's ad container. The ad stays visible only if its headline and body contain none
 * of the words from a string array resource. The ad is destroyed instead of shown when the
 * fragment has no activity context, ads are disabled, the text matches the list, or the check
 * throws.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.google.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final ComposeFragment fragment;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ComposeFragment composeFragment = this.fragment;
        if (composeFragment.activityContext == null || composeFragment.adsDisabled) {
            // The ad is released at once, because nothing will display it.
            nativeAd.destroy();
            return;
        }
        composeFragment.templateView = new TemplateView(composeFragment.activityContext);
        composeFragment.binding.adContainer.removeAllViews();
        composeFragment.binding.adContainer.addView(composeFragment.templateView);
        composeFragment.templateView.setNativeAd(nativeAd);
        try {
            String[] stringArray = composeFragment.getResources().getStringArray(2130903042);
            // Text is lowercased before matching, and a null headline or body counts as passing.
            if ((nativeAd.getHeadline() == null || !AppUtils.containsAny(stringArray, nativeAd.getHeadline().toLowerCase())) && (nativeAd.getBody() == null || !AppUtils.containsAny(stringArray, nativeAd.getBody().toLowerCase()))) {
                composeFragment.binding.bannerContainer.setVisibility(View.VISIBLE);
                composeFragment.binding.adContainer.setVisibility(View.VISIBLE);
                return;
            }
            composeFragment.binding.adContainer.setVisibility(View.GONE);
            composeFragment.templateView.nativeAd.destroy();
        } catch (Exception e) {
            Object obj = AppUtils.lock;
            // Any failure during the check is treated like a match: the container is hidden and
            // the ad is destroyed.
            composeFragment.binding.adContainer.setVisibility(View.GONE);
            composeFragment.templateView.nativeAd.destroy();
        }
    }

    public NativeAdLoadListener(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }
}
