package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

/** Builds the like icon's pulse: a quick grow from its centre that overshoots back to full size. */
public final class JsonParser {
    private JsonParser() {
    }

    public static Animation createAnimation(Context context, Animation.AnimationListener listener) {
        ScaleAnimation animation = new ScaleAnimation(0.6f, 1f, 0.6f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new OvershootInterpolator(3f));
        animation.setAnimationListener(listener);
        return animation;
    }
}
