/*
 * Animator listener for a language fragment that, when an animation starts, finds the fragment's
 * cached header Lottie view and calls h on it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

public final class HeaderFadeInListener extends AnimatorListenerAdapter {

    public HeaderFadeInListener(LanguageFragment2 languagefragment) {
        super();
        owner = languagefragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Preconditions2.checkNotNullParameter(animation, "animation");
        super.onAnimationStart(animation);
        LottieAnimationView lottieanimationview =
                (LottieAnimationView) this.owner.findCachedView(ViewIds.lav_header);
        // The header view may be missing from the cache, in which case the animation start is
        // ignored.
        if (lottieanimationview != null) {
            lottieanimationview.h();
            return;
        } else {
            return;
        }
    }

    public final LanguageFragment2 owner;
}
