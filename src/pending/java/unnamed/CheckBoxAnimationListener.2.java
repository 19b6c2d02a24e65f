package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelbenix.messenger.gallery_picker.components.CheckBox;

/**
 * Drops the checkbox's reference to its animator when that same animator ends.
 */
public class CheckBoxAnimationListener extends AnimatorListenerAdapter {

    public final CheckBox checkBox;

    public CheckBoxAnimationListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation.equals(checkBox.currentAnimator)) {
            checkBox.currentAnimator = null;
        }

        if (!checkBox.attached) {
            checkBox.getClass();
        }
    }
}
