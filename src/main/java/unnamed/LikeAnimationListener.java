/*
 * Listener for the media picker's like icon: the filled-heart drawable is set as soon as the
 * animation starts, and the icon's color filter is cleared when it ends; repeats change nothing.
 */
package unnamed;

import android.view.animation.Animation;

/** When the like pulse ends, the icon shows the liked heart. */
public final class LikeAnimationListener implements Animation.AnimationListener {
    public final MediaPickerFragment fragment;

    public LikeAnimationListener(MediaPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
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
