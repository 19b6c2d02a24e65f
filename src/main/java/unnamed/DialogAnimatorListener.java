/*
 * Animator listener that clears one slot of a dialog's shadowAnimators array when the animation in
 * that slot ends or is cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public class DialogAnimatorListener extends AnimatorListenerAdapter {

    public final AlertDialog dialog;
    public final int index;

    public DialogAnimatorListener(AlertDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AnimatorSet[] animators = dialog.shadowAnimators;
        // The equals check leaves a slot alone if it now holds a different animator, so only the
        // animator this listener watched is cleared; index must lie within the array.
        if (animators[index] != null && animators[index].equals(animation)) {
            dialog.shadowAnimators[index] = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        AnimatorSet[] animators = dialog.shadowAnimators;
        if (animators[index] != null && animators[index].equals(animation)) {
            dialog.shadowAnimators[index] = null;
        }
    }
}
