/*
 * Swaps the preview's like icon to the filled drawable when its animation starts and clears the
 * icon's color filter when it ends; a repeat changes nothing.
 */
package unnamed;

import android.view.animation.Animation;

/** When the preview's like pulse ends, its icon shows the liked heart. */
public final class ViewAnimationListener implements Animation.AnimationListener {
    public final GalleryImagePreviewFragment fragment;

    public ViewAnimationListener(GalleryImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The drawable is set at the start, so the filled icon is visible for the whole run of the
        // animation.
        fragment.binding.likeIcon.setImageDrawable(AppUtils.getDrawable(fragment.activity, com.pelbenix.messenger.R.drawable.like_fill));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.binding.likeIcon.clearColorFilter();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
