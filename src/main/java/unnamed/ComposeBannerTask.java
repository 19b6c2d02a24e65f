package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Shows an ad in the compose screen's banner: title, description and image, with the button
 * opening the ad's link. Does nothing once the screen's views are gone.
 */
public final class ComposeBannerTask implements Runnable {
    public final ComposeFragment fragment;
    public final AdData ad;

    public ComposeBannerTask(ComposeFragment fragment, AdData ad) {
        this.fragment = fragment;
        this.ad = ad;
    }

    @Override
    public void run() {
        ComposeFragmentBinding binding = fragment.binding;
        if (binding == null || fragment.getContext() == null) {
            return;
        }
        binding.titleLabel.setText(ad.title);
        binding.subtitleText.setText(ad.description);
        if (!TextUtils.isEmpty(ad.imageUrl)) {
            Glide.with(fragment).load(ad.imageUrl).into(binding.previewImage);
        }
        binding.sendButton.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(ad.clickUrl)) {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.clickUrl)));
            }
        });
        binding.mainLayout.setVisibility(View.VISIBLE);
        binding.bannerContainer.setVisibility(View.VISIBLE);
    }
}
