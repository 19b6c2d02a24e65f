/*
 * Fills and shows the banner area of a ComposeFragment from one BannerInfo. It makes the container
 * and banner visible, sets the title, description and action button label, and then either loads
 * the banner image or clears the image view. Finally it wires the button and the banner itself to
 * click listeners that hold the same banner.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;

public final class ComposeBannerTask implements Runnable {
    public final ComposeFragment fragment;
    public final BannerInfo bannerData;

    @Override
    public final void run() {
        ComposeFragment composeFragment = this.fragment;
        BannerInfo banner = this.bannerData;
        composeFragment.binding.bannerContainer.setVisibility(View.VISIBLE);
        composeFragment.binding.bannerView.setVisibility(View.VISIBLE);
        composeFragment.binding.titleText.setText(banner.title);
        composeFragment.binding.descriptionText.setText(banner.description);
        // The button label comes from a fixed string resource, not from the banner data.
        composeFragment.binding.actionButton.setText(LocaleHelper.getString(2131821368));
        // The image is loaded only when a URL exists; otherwise the image view is cleared.
        if (banner.imageUrl != null) {
            CustomImageView customImageView = composeFragment.binding.imageView;
            DrawableRequestBuilder requestBuilder = StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()");
            ImageRequests.Loader loader = new ImageRequests.Loader<>(requestBuilder, customImageView);
            String imageUrl = banner.imageUrl;
            loader.builder.load(imageUrl);
            // The image is requested at 50 dp converted to pixels before it is loaded into the
            // image view.
            int size = AppUtils.dp(50.0F);
            loader.options().override(size);
            StringHelpers.loadInto(loader, loader.builder, loader);
        } else {
            // Without this, an image from an earlier banner would stay shown.
            composeFragment.binding.imageView.setImageDrawable(null);
        }
        // Both listeners are replaced on each run, so a later banner's data replaces the earlier
        // handlers.
        composeFragment.binding.actionButton.setOnClickListener(new BannerActionClickListener(banner));
        composeFragment.binding.bannerView.setOnClickListener(new RetryRequestClickListener(banner));
    }

    public ComposeBannerTask(ComposeFragment composeFragment, BannerInfo banner) {
        this.fragment = composeFragment;
        this.bannerData = banner;
    }
}
