/*
 * On each tap, passes the clickUrl of the banner given at construction to AppUtils.openUrl.
 */
package unnamed;

import android.view.View;

/**
 * The banner's button: opens the ad's page.
 */
public final class BannerActionClickListener implements View.OnClickListener {
    public final BannerInfo banner;

    public BannerActionClickListener(BannerInfo banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openUrl(banner.clickUrl);
    }
}
