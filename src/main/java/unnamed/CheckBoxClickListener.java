/*
 * Toggles a SmoothCheckBox on click, then starts the animation that matches its new checked state.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.view.SmoothCheckBox;

public class CheckBoxClickListener implements View.OnClickListener {
    public final SmoothCheckBox checkBox;

    public CheckBoxClickListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.toggle();
        // The flag and progress are reset before the animation is chosen, so each click starts its
        // animation from progress 0.
        checkBox.animating = false;
        checkBox.progress = 0;

        if (checkBox.isChecked()) {
            checkBox.animateChecked();
        } else {
            checkBox.animateUnchecked();
        }
    }
}
