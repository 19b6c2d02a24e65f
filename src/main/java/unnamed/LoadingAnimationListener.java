/*
 * When an animation starts, swaps the MediaPickerFragment's like icon to a fixed drawable and
 * tints it with a fixed color; end and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

public class LoadingAnimationListener implements Animation.AnimationListener {
    public final MediaPickerFragment fragment;

    public LoadingAnimationListener(MediaPickerFragment mediaPickerFragment) {
        this.fragment = mediaPickerFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        // The drawable is loaded with the fragment's activity field, so that field must be set
        // before the animation starts.
        this.fragment.binding.likeIcon.setImageDrawable(AppUtils.getDrawable(this.fragment.activity, 2131231500));
        this.fragment.binding.likeIcon.setColorFilter(-65536);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
